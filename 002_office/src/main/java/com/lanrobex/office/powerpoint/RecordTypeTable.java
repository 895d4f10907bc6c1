/*
 * Process-wide singleton that maps numeric ids to names. It is filled by scanning the public
 * static final int fields of registry classes. nameOf returns null for an id that was never
 * registered.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import com.google.common.base.Preconditions;

public class RecordTypeTable {

	private static final RecordTypeTable INSTANCE = new RecordTypeTable();

	public static RecordTypeTable getInstance() {
		return INSTANCE;
	}

	private RecordTypeTable() {

	}

	private SparseArray<String> names = new SparseArray<String>();

	public void register(int id, String name) {
		// Each id can be named once; a second registration throws IllegalStateException.
		Preconditions.checkState(names.get(id) == null);
		names.put(id, name);
	}

	public void registerField(Field field, int minId) {
		final Class<?> type = field.getType();
		if (type.isPrimitive() && type.equals(int.class)
				&& field.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL)) {
			try {
				final int id = field.getInt(0);
				// Only the lower bound is checked: with minId 100, a field holding 99 is skipped
				// but one holding 250 is registered.
				if (id >= minId) {
					register(id, field.getName());
				}
			} catch (IllegalArgumentException e) {
				// Do nothing
			} catch (IllegalAccessException e) {
				// Do nothing
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void registerClass(Class c, int minId) {
		final Field[] fields = c.getDeclaredFields();
		for (Field field : fields) {
			registerField(field, minId);
		}
	}

	public String nameOf(int id) {
		return names.get(id);
	}
}
