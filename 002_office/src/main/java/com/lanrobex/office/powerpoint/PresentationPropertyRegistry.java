/*
 * Registry of presentation-wide settings for ids 2201 to 2229. The classes table maps each id to
 * the value class that accepts allows. The singleton INSTANCE receives one default for each of
 * those 29 ids when the class loads. Loading also asks RecordTypeTable to name any public static
 * final int field of this class valued 2200 or more.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class PresentationPropertyRegistry extends PropertyMap {

	/**
	 * Static initializers run in textual order, so this table is declared and filled before
	 * INSTANCE is created. It is complete before any default is put.
	 */
	private final static SparseArray<Class<?>> classes = new SparseArray<Class<?>>();

	static {
		RecordTypeTable.getInstance().registerClass(
				PresentationPropertyRegistry.class, 2200);
		classes.append(2201, IntProperty2.class); // firstSlideNumber
		classes.append(2202, PropertyValues.class); // slideWidth
		classes.append(2203, PropertyValues.class); // slideHeight
		classes.append(2204, EnumValue2.class); // slideSize
		classes.append(2205, PropertyValues.class); // noteWidth
		classes.append(2206, PropertyValues.class); // noteHeight
		classes.append(2207, BoolValue.class); // reverseViews
		classes.append(2208, BoolValue.class);
		classes.append(2209, IntPropertyValue.class); // lastViewSlideSize
		classes.append(2210, BoolValue.class);
		classes.append(2211, BoolValue.class); // hideGuidesWhileDrawing
		classes.append(2212, BoolValue.class); // showGuidesWhileDrawing
		classes.append(2213, BoolValue.class); // shapeSeletionByFrame
		classes.append(2214, BoolValue.class); // showTopSelectionFrame
		classes.append(2215, BoolValue.class); // forceTwipsMeasurement
		classes.append(2216, BoolValue.class); // snapToAngle
		classes.append(2217, IntProperty2.class); // defaultTabSize
		classes.append(2218, LocaleProperty.class); // locale
		classes.append(2219, StringPropertyValue.class); // editorId
		classes.append(2220, StringPropertyValue.class); // editorName
		classes.append(2221, ValueWrapper.class); // default text style
		classes.append(2222, ValueWrapper.class); // default text style
		classes.append(2223, ValueWrapper.class); // default text style
		classes.append(2224, EnumValue2.class); // showType
		classes.append(2225, ListValue.class); // slideShowNames
		classes.append(2226, ColorValue.class); // slideSelectionColor
		classes.append(2227, ValueWrapper.class); // binary blob
		classes.append(2228, EnumValue2.class); // viewType
		classes.append(2229, ValueWrapper.class); // record factory
	}

	/**
	 * Single shared instance that holds the defaults set in the block below.
	 */
	public static final PresentationPropertyRegistry INSTANCE = new PresentationPropertyRegistry();

	static {
		INSTANCE.put(2201, IntProperty2.valueOf(1)); // firstSlideNumber
		// The slide defaults to 9144000 wide by 6858000 high, so it is wider than tall. The note
		// size under 2205 and 2206 swaps the same two numbers.
		INSTANCE.put(2202, PropertyValues.of(2, 9144000)); // slideWidth
		INSTANCE.put(2203, PropertyValues.of(2, 6858000)); // slideHeight
		INSTANCE.put(2204, EnumValue2.of(PaperSize.CUSTOM)); // slideSize
		INSTANCE.put(2205, PropertyValues.of(2, 6858000)); // noteSlideWidth
		INSTANCE.put(2206, PropertyValues.of(2, 9144000)); // noteSlideHeight
		INSTANCE.put(2207, BoolValue.FALSE); // reverseViews
		INSTANCE.put(2208, BoolValue.FALSE); // modifiedInPptView
		INSTANCE.put(2209, IntPropertyValue.of(50000)); // lastViewSlideSize
		INSTANCE.put(2210, BoolValue.FALSE); // lastViewModified
		INSTANCE.put(2211, BoolValue.TRUE); // hideGuidesWhileDrawing
		INSTANCE.put(2212, BoolValue.TRUE); // showGuidesWhileDrawing
		INSTANCE.put(2213, BoolValue.FALSE); // shapeSeletionByFrame
		INSTANCE.put(2214, BoolValue.TRUE); // showTopSelectionFrame
		INSTANCE.put(2215, BoolValue.FALSE); // forceTwipsMeasurement
		INSTANCE.put(2216, BoolValue.TRUE); // snapToAngle
		INSTANCE.put(2217, IntProperty2.valueOf(1)); // defaultTabSize
		INSTANCE.put(2218, LocaleProperty.DEFAULT); // locale
		INSTANCE.put(2219, StringPropertyValue.EMPTY); // editorId
		INSTANCE.put(2220, StringPropertyValue.EMPTY); // editorName
		INSTANCE.put(2221, ValueWrapper.NULL); // default text style
		INSTANCE.put(2222, ValueWrapper.NULL); // default text style
		INSTANCE.put(2223, ValueWrapper.NULL); // default text style
		INSTANCE.put(2224, EnumValue2.of(ShowType.Browse)); // showType
		INSTANCE.put(2225, ListValue.NULL); // slideShowNames
		INSTANCE.put(2226, ColorValue.RED); // slideSelectionColor
		INSTANCE.put(2227, PropertyValue.NULL); // binary blob
		INSTANCE.put(2228, EnumValue2.of(ViewType.SlideView)); // viewType
		// The record factory slot defaults to a wrapper around the shared
		// ContainerRecordFactory.INSTANCE.
		INSTANCE.put(2229, ValueWrapper
				.of(ContainerRecordFactory.INSTANCE)); // record factory
	}

	@Override
	public boolean accepts(int id, PropertyValue value) {
		final Class<?> c = classes.get(id);
		// Example: 2219 with StringPropertyValue.EMPTY passes and 2209 with a StringPropertyValue
		// fails. Id 2230 fails for any value because no class is mapped to it.
		return c != null && c.isInstance(value);
	}

}
