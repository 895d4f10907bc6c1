package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class ElementRegistry extends PropertyMap {

	/**
	 * Maps keys to value classes. Key 3302 also gets a default value in INSTANCE.
	 */
	private static final SparseArray typeMap = new SparseArray();

	public static final ElementRegistry INSTANCE = new ElementRegistry();

	static {
		typeMap.append(3301, DoubleValue.class);
		typeMap.append(3302, EnumValue2.class);
		typeMap.append(3303, DoubleValue.class);
		typeMap.append(3304, DoubleValue.class);

		INSTANCE.put(3302, EnumValue2.of(AxisOrientation.MinMax));
	}
}
