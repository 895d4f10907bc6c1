/*
 * Holds the line-drawing property slots with ids 1801 to 1814. A static table maps each id to the
 * value class that accepts allows, and the shared DEFAULT_REGISTRY gets one default per id when
 * the class loads. EMPTY_REGISTRY is a subclass instance whose isNullRegistry flag makes it reject
 * every value. Loading also asks RecordTypeTable to name any public static final int field of this
 * class valued 1800 or more.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class ChartRecordRegistry extends PropertyMap {

	public static final ChartRecordRegistry EMPTY_REGISTRY = new EmptyChartRegistry();
	public static final ChartRecordRegistry DEFAULT_REGISTRY = new ChartRecordRegistry();

	public static final ParagraphPropertyReader DEFAULTS = new ParagraphPropertyReader(
			DEFAULT_REGISTRY);

	/**
	 * Id-to-class table read by accepts; an id absent here rejects every value.
	 */
	private static final SparseArray<Class<?>> classes = new SparseArray<Class<?>>();
	static {
		RecordTypeTable.getInstance().registerClass(ChartRecordRegistry.class,
				1800);
		classes.append(1801, PropertyValues.class); // lineWidth
		classes.append(1802, EnumValue2.class); // lineType
		classes.append(1803, ArrayPattern.class); // lineStyle
		classes.append(1804, AbstractValue.class);
		classes.append(1805, EnumValue2.class); // lineStartArrowHead
		// 1807 is appended before 1806, but SparseArray.append falls back to an ordinary put when
		// a key is not larger than the last one, so the table stays sorted.
		classes.append(1807, EnumValue2.class); // lineStartArrowLength
		classes.append(1806, EnumValue2.class); // lineStartArrowWidth
		classes.append(1808, EnumValue2.class); // lineEndArrowHead
		classes.append(1810, EnumValue2.class); // lineEndArrowLength
		classes.append(1809, EnumValue2.class); // lineEndArrowWidth
		classes.append(1811, EnumValue2.class); // lineJoinStyle
		classes.append(1812, IntPropertyValue.class); // lineDashOffset
		classes.append(1813, EnumValue2.class); // lineCapStyle
		classes.append(1814, EnumValue2.class); // lineInsetMode

		DEFAULT_REGISTRY.put(1801, PropertyValues.of(2, 9525));
		DEFAULT_REGISTRY.put(1802, EnumValue2.of(CompoundLineType.SINGLE_LINE));
		DEFAULT_REGISTRY.put(1803, ArrayPattern.NULL_PATTERN);
		DEFAULT_REGISTRY.put(1804, IdentityProperty.getInstance());
		DEFAULT_REGISTRY.put(1805, EnumValue2.of(ArrowType.NONE));
		DEFAULT_REGISTRY.put(1806, EnumValue2.of(ArrowWidth.Small));
		DEFAULT_REGISTRY.put(1807, EnumValue2.of(ArrowLength.Small));
		DEFAULT_REGISTRY.put(1808, EnumValue2.of(ArrowType.NONE));
		DEFAULT_REGISTRY.put(1809, EnumValue2.of(ArrowWidth.Small));
		DEFAULT_REGISTRY.put(1810, EnumValue2.of(ArrowLength.Small));
		DEFAULT_REGISTRY.put(1811, EnumValue2.of(LineJoin.Round));
		DEFAULT_REGISTRY.put(1812, IntPropertyValue.of(0));
		DEFAULT_REGISTRY.put(1813, EnumValue2.of(LineCap.Flat));
		DEFAULT_REGISTRY.put(1814, EnumValue2.of(TextInsetMode.CENTER));

	}

	@Override
	public boolean accepts(int id, PropertyValue value) {
		final Class<?> c = classes.get(id);
		// Example: on DEFAULT_REGISTRY, id 1812 with an IntPropertyValue passes and id 1812 with a
		// StringPropertyValue fails. On EMPTY_REGISTRY both fail, because isNullRegistry is
		// checked first.
		return !isNullRegistry() && c != null && c.isInstance(value);
	}

	public boolean isNullRegistry() {
		return false;
	}

}
