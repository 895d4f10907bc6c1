/*
 * Defines a property set in which ids 804 through 813 each accept only reference values and
 * default to a reference to the container defaults. The static block registers the defaults class,
 * fills the table of accepted classes and seeds INSTANCE, which WRAPPED exposes as a property
 * source.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class ContainerPropertySet extends PropertySet
{

	private static final SparseArray<Class<? extends PropertyValue>> recordClasses = new SparseArray<Class<? extends PropertyValue>>();

	public static final ContainerPropertySet INSTANCE = new ContainerPropertySet();

	public static final PropertySource WRAPPED = new PropertySetView(INSTANCE);

	public static final int[] CONTAINER_TYPES;

	static
	{
		PropertySetRegistry.getInstance().registerClass(ContainerDefaults.class, 800);

		CONTAINER_TYPES = new int[] { 805, 806, 807, 808, 809, 810, 811, 812, 813 };
		recordClasses.append(804, ReferenceValue.class);
		for (int i : CONTAINER_TYPES)
		{
			recordClasses.append(i, ReferenceValue.class);
		}

		INSTANCE.put(804, ReferenceValue.of(ContainerDefaults.INSTANCE));
		for (int i : CONTAINER_TYPES)
		{
			INSTANCE.put(i, ReferenceValue.of(ContainerDefaults.INSTANCE));
		}
	}

	@Override
	public boolean accepts(int id, PropertyValue value)
	{
		final Class<? extends PropertyValue> clazz = recordClasses.get(id);
		// An id missing from the table is rejected, and so is a value of any other class.
		return clazz != null && clazz.isInstance(value);
	}

}
