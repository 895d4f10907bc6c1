/*
 * Defines a property map in which ids 3001 to 3005 accept enum values and ids 3006 to 3009 accept
 * double values, and provides two preset maps. INSTANCE holds Outer border placement, Factor for
 * ids 3002 to 3005 and zero for every double. ALTERNATE holds Inner placement, Edge for 3002 and
 * 3003, Factor for 3004 and 3005, and among the doubles sets only 3008 and 3009. The static block
 * registers the class, then fills the table and both presets.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class ScalingPropertySet extends PropertyMap
{

	private static final SparseArray<Class<? extends PropertyValue>> recordClasses = new SparseArray<Class<? extends PropertyValue>>();

	public static final ScalingPropertySet INSTANCE = new ScalingPropertySet();

	public static final ScalingPropertySet ALTERNATE = new ScalingPropertySet();

	static
	{
		RecordTypeTable.getInstance().registerClass(ScalingPropertySet.class, 3000);

		recordClasses.append(3001, EnumValue2.class);
		recordClasses.append(3002, EnumValue2.class);
		recordClasses.append(3003, EnumValue2.class);
		recordClasses.append(3004, EnumValue2.class);
		recordClasses.append(3005, EnumValue2.class);
		recordClasses.append(3006, DoubleValue.class);
		recordClasses.append(3007, DoubleValue.class);
		recordClasses.append(3008, DoubleValue.class);
		recordClasses.append(3009, DoubleValue.class);

		INSTANCE.put(3001, EnumValue2.of(BorderPlacement.Outer));
		INSTANCE.put(3002, EnumValue2.of(GradientScaleMode.Factor));
		INSTANCE.put(3003, EnumValue2.of(GradientScaleMode.Factor));
		INSTANCE.put(3004, EnumValue2.of(GradientScaleMode.Factor));
		INSTANCE.put(3005, EnumValue2.of(GradientScaleMode.Factor));
		INSTANCE.put(3006, DoubleValue.ZERO);
		INSTANCE.put(3007, DoubleValue.ZERO);
		INSTANCE.put(3008, DoubleValue.ZERO);
		INSTANCE.put(3009, DoubleValue.ZERO);

		ALTERNATE.put(3001, EnumValue2.of(BorderPlacement.Inner));
		ALTERNATE.put(3002, EnumValue2.of(GradientScaleMode.Edge));
		ALTERNATE.put(3003, EnumValue2.of(GradientScaleMode.Edge));
		ALTERNATE.put(3004, EnumValue2.of(GradientScaleMode.Factor));
		ALTERNATE.put(3005, EnumValue2.of(GradientScaleMode.Factor));
		ALTERNATE.put(3008, DoubleValue.valueOf(0.7220346128608924d));
		ALTERNATE.put(3009, DoubleValue.valueOf(0.8208934547244094d));
	}

	@Override
	public boolean accepts(int id, PropertyValue value)
	{
		// An id missing from the table is rejected, and so is a value of the wrong class for that
		// id.
		final Class<? extends PropertyValue> clazz = recordClasses.get(id);
		return clazz != null && clazz.isInstance(value);
	}

}
