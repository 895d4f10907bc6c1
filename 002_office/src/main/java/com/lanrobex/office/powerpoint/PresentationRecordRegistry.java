/*
 * Registry of text run properties for ids 101 to 132. It keeps one shared INSTANCE and a FACTORY
 * that reads styles through it. The classes table decides which value class accepts allows for
 * each id, and a static block fills INSTANCE with a default for all 32 ids. Loading also asks
 * RecordTypeTable to name any public static final int field of this class valued 100 or more.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class PresentationRecordRegistry extends PropertyMap {

	public static final PresentationRecordRegistry INSTANCE = new PresentationRecordRegistry();

	/**
	 * Static fields initialize in textual order, so FACTORY is built while INSTANCE is still empty
	 * and before classes is assigned.
	 */
	public static final SpanPropertiesGetterBase FACTORY = new InheritedTextStyles(
			INSTANCE);

	private static final SparseArray<Class<?>> classes = new SparseArray<Class<?>>();

	static {
		// Registration runs before the table is filled. Any id already named by another class
		// throws IllegalStateException from RecordTypeTable.register during class loading.
		RecordTypeTable.getInstance().registerClass(
				PresentationRecordRegistry.class, 100);
		classes.append(101, BoolValue.class); // bold
		classes.append(102, LocaleProperty.class); // complex locale
		classes.append(103, LocaleProperty.class); // locale
		classes.append(104, PropertyValues.class); // fontSize
		classes.append(105, BoolValue.class); // italic
		classes.append(106, BoolValue.class); // underlined
		classes.append(107, AbstractValue.class); // hyperlink
		classes.append(108, ValueWrapper.class); // autoNumberAttributes
		classes.append(109, ValueWrapper.class); // fontNameSet
		classes.append(110, EnumValue2.class); // overline
		classes.append(111, ValueWrapper.class); // chart properties
		classes.append(112, AbstractValue.class); // proofingEnabled
		classes.append(113, EnumValue2.class); // fontUnderlineType
		classes.append(114, ColorValue.class); // fontColor
		classes.append(115, PropertyValues.class); // baselineOffset
		classes.append(116, EnumValue2.class); // shrinkMode
		classes.append(117, PropertyValues.class); // textLeftOverflow
		classes.append(118, BoolValue.class); // markedForReferenceInAnimation
		classes.append(119, PropertyValues.class); // markSpaceAfter
		classes.append(120, BoolValue.class); // autofit
		classes.append(121, BoolValue.class); // lineStartError
		classes.append(122, BoolValue.class); // lineStartOverflow
		classes.append(123, BoolValue.class); // lineEndError
		classes.append(124, IntProperty2.class); // indent
		classes.append(125, StringPropertyValue.class); // slideNumberProperties
		classes.append(126, ValueWrapper.class); // autoNumberBullet
		classes.append(127, ValueWrapper.class); // bulletText
		classes.append(128, ValueWrapper.class); // bulletFontName
		classes.append(129, ValueWrapper.class); // bulletFontSet
		classes.append(130, ValueWrapper.class); // para fontName
		classes.append(131, ValueWrapper.class); // para fontNameSet
		classes.append(132, EnumValue2.class); // textBreakType

		INSTANCE.put(101, BoolValue.FALSE); // bold
		INSTANCE.put(102, LocaleProperty.DEFAULT); // complex locale
		INSTANCE.put(103, LocaleProperty.DEFAULT); // locale
		INSTANCE.put(104, PropertyValues.of(3, 1800)); // fontSize
		INSTANCE.put(105, BoolValue.FALSE); // italic
		INSTANCE.put(106, BoolValue.FALSE); // underlined
		INSTANCE.put(107, new ObjectRefMatcher(
				ColorValue.BLACK)); // hyperlink
		// Reading ChartRecordRegistry.DEFAULT_REGISTRY here forces ChartRecordRegistry to load,
		// which runs its own registration and fills its defaults first.
		INSTANCE.put(108, ValueWrapper
				.of(ChartRecordRegistry.DEFAULT_REGISTRY)); // autoNumberAttributes
		INSTANCE.put(109, PropertyValue.NULL); // fontNameSet
		INSTANCE.put(110, EnumValue2.of(LineDashType.NONE)); // overline
		// Chart properties default to EMPTY_REGISTRY, whose accepts rejects every value, while
		// autoNumberAttributes above gets the filled DEFAULT_REGISTRY.
		INSTANCE.put(111, ValueWrapper
				.of(ChartRecordRegistry.EMPTY_REGISTRY)); // chart properties
		INSTANCE.put(112, AbstractValue.TRUE_VALUE); // proofingEnabled
		INSTANCE.put(113, EnumValue2.of(StrikeType.None)); // fontUnderlineType
		INSTANCE.put(114, ColorValue.TRANSPARENT); // fontColor
		INSTANCE.put(115, PropertyValues.ZERO_EMUS); // baselineOffset
		INSTANCE.put(116, EnumValue2.of(CapsType.None)); // shrinkMode
		INSTANCE.put(117, PropertyValues.of(3, 0)); // textLeftOverflow
		INSTANCE.put(118, BoolValue.FALSE); // markedForReferenceInAnimation
		INSTANCE.put(119, PropertyValues.of(1, 0)); // markSpaceAfter
		INSTANCE.put(120, BoolValue.TRUE); // autofit
		INSTANCE.put(121, BoolValue.FALSE); // lineStartError
		INSTANCE.put(122, BoolValue.FALSE); // lineStartOverflow
		INSTANCE.put(123, BoolValue.FALSE); // lineEndError
		// Ids 124 to 131 all default to the shared PropertyValue.NULL.
		INSTANCE.put(124, PropertyValue.NULL); // indent
		INSTANCE.put(125, PropertyValue.NULL); // slideNumberProperties
		INSTANCE.put(126, PropertyValue.NULL); // autoNumberBullet
		INSTANCE.put(127, PropertyValue.NULL); // bulletText
		INSTANCE.put(128, PropertyValue.NULL); // bulletFontName
		INSTANCE.put(129, PropertyValue.NULL); // bulletFontSet
		INSTANCE.put(130, PropertyValue.NULL); // para fontName
		INSTANCE.put(131, PropertyValue.NULL); // para fontNameSet
		INSTANCE.put(132, EnumValue2.of(TextBreakType.None)); // textBreakType
	}

	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class<?> c = classes.get(id);
		// Example: 125 with a StringPropertyValue passes and 125 with an IntPropertyValue fails.
		// Id 133 fails for any value because it has no class.
		return c != null && c.isInstance(value);
	}

}
