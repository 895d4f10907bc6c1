/*
 * Keeps a static map from integer property ids to names for diagnostics, filled by reflecting over
 * the int constants of given classes. getName returns null for an id that was never registered.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.util.SparseArray;

import java.lang.reflect.Field;

public class PropertyNameRegistry {

	private static SparseArray<String> names;
	static {
		names = new SparseArray<>();
	}

	/**
	 * The first name registered for an id wins, and later calls with the same id are ignored.
	 */
	public static void register(int propertyId, String name) {
		if (names.get(propertyId) == null) {
			names.put(propertyId, name);
		}
	}
	
	public static void registerField(Field f, int ignoreBelowMagicNumber) {
		// translate an id to a name for diagnostic purposes
		Class<?> fieldType = f.getType();
		if (fieldType.isPrimitive() && fieldType.equals(Integer.TYPE)) {
			// 25 equals PUBLIC | STATIC | FINAL (1 + 8 + 16) exactly, so a constant with any
			// further modifier is skipped. Being static, the field is read with a null receiver.
			int m = f.getModifiers();

			// public static final
			if (m == 25) {
				try {
					int id = f.getInt(null);
					// filter anything that does not appear to be a property
					if (id >= ignoreBelowMagicNumber) {
						register(id, f.getName());
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * A threshold of 0 registers every non-negative int constant.
	 */
	public static void registerClass(Class clazz) {
		registerClassFields(clazz, 0);
	}
	
	public static void registerClassFields(Class clazz, int ignoreBelowMagicNumber) {
		for (Field f : clazz.getDeclaredFields()) {
			PropertyNameRegistry.registerField(f, ignoreBelowMagicNumber);
		}
	}

	public static String getName(int id) {
		return names.get(id);
	}

}
