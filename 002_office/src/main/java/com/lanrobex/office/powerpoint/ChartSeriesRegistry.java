/*
 * Defines which value class each series property id from 2101 to 2105 accepts. Unlike the other
 * registries here, it stores no defaults.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class ChartSeriesRegistry extends PropertyMap {

	
	private final static SparseArray<Class<?>> classes = new SparseArray<Class<?>>();

	static {
		RecordTypeTable.getInstance().registerClass(ChartSeriesRegistry.class,
				2100);
		
		classes.append(2101, EnumValue2.class);
		classes.append(2102, BoolValue.class);
		classes.append(2103, IntProperty2.class);
		classes.append(2104, EnumValue2.class);
		classes.append(2105, BoolValue.class);
	}
	
	@Override
	public boolean accepts(int id, PropertyValue value) {
		final Class<?> c = classes.get(id);
		// An id outside 2101 to 2105 has no class and is rejected.
		return c != null && c.isInstance(value);
	}

}
