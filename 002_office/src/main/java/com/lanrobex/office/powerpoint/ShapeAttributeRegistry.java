/*
 * Registry of paragraph and text-shape attributes for ids 201 to 221. classes states which value
 * class accepts allows for each id. The static block gives the shared INSTANCE one default for
 * each of the 21 ids. Loading also asks RecordTypeTable to name any public static final int field
 * of this class valued 200 or more.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

import java.util.ArrayList;

public class ShapeAttributeRegistry extends PropertyMap {

	/**
	 * Static fields initialize in textual order, so this is created before classes is assigned.
	 * Its defaults are put only in the later block.
	 */
	public static final ShapeAttributeRegistry INSTANCE = new ShapeAttributeRegistry();
	
	
	private final static SparseArray<Class<?>> classes = new SparseArray<Class<?>>();

	static {
		RecordTypeTable.getInstance().registerClass(
				ShapeAttributeRegistry.class, 200);
		classes.append(201, PropertyValues.class); // leftMargin
		classes.append(202, PropertyValues.class); // rightMargin
		classes.append(203, IntProperty2.class); // level
		classes.append(204, PropertyValues.class); // indent
		classes.append(205, EnumValue2.class); // textAlignment
		classes.append(206, PropertyValues.class); // lineSpacing
		classes.append(207, BoolValue.class); // bullet
		classes.append(208, BoolValue.class); // singleParagraph
		classes.append(209, EnumValue2.class); // verticalAlignment
		classes.append(210, BoolValue.class); // forceTopAlignment
		classes.append(211, BoolValue.class); // forceBottomAlignment
		classes.append(212, PropertyValues.class); // lineSpacing
		classes.append(213, PropertyValues.class); // spaceBefore
		classes.append(214, PropertyValues.class); // spaceAfter
		classes.append(215, ColorValue.class); // bulletColor
		classes.append(216, PropertyValues.class); // bulletSize
		classes.append(217, ValueWrapper.class); // bulletFont
		classes.append(218, Marker3.class); // listMarker
		classes.append(219, ListValueProperty.class); // tabStops
		classes.append(220, ValueWrapper.class); // text style
		classes.append(221, ValueWrapper.class); // paragraph style
	}

	/**
	 * Returns 376300, the same number stored as the default under id 206.
	 */
	public static final int getDefaultSize() {
		return 376300;
	}

	/**
	 * The default property values of a text shape.
	 */
	static {
		INSTANCE.put(201, PropertyValues.of(2, 0));
		INSTANCE.put(202, PropertyValues.of(2, 0));
		INSTANCE.put(203, IntProperty2.ZERO);
		INSTANCE.put(204, PropertyValues.of(2, 0));
		INSTANCE.put(205, EnumValue2.of(TextAlignment.Left));
		INSTANCE.put(206, PropertyValues.of(2, 376300));
		INSTANCE.put(207, BoolValue.FALSE);
		INSTANCE.put(208, BoolValue.TRUE);
		INSTANCE.put(209, EnumValue2.of(VerticalAlignment.Automatic));
		INSTANCE.put(210, BoolValue.TRUE);
		INSTANCE.put(211, BoolValue.FALSE);
		INSTANCE.put(212, PropertyValues.of(1, 100000));
		INSTANCE.put(213, PropertyValues.of(3, 0));
		INSTANCE.put(214, PropertyValues.of(3, 0));
		INSTANCE.put(215, ColorValue
				.schemeColor(ThemeColorSlot.TextColor));
		INSTANCE.put(216, PropertyValues.AUTO);
		INSTANCE.put(217, new ValueWrapper(
				Records1700Registry.INSTANCE)); // font family
		INSTANCE.put(218, IdentityMarker.getInstance()); // listMarker
		// This empty list is created once and kept in INSTANCE as the tabStops default.
		INSTANCE.put(219, new ListValueProperty(
				new ArrayList<PropertyValue>())); // tabStops
		INSTANCE.put(220, PropertyValue.NULL); // text style
		INSTANCE.put(221, PropertyValue.NULL); // paragraph style
	}

	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class<?> c = classes.get(id);
		// Example: 215 with a StringPropertyValue fails, and 222 fails for any value because no
		// class is mapped to it.
		return c != null && c.isInstance(value);
	}

}
