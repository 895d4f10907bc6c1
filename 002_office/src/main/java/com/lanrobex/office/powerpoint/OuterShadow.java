/*
 * A value made of a color, an offset and either a LineStyle3 shape or a RectPropertyValue scale,
 * depending on which constructor builds it. matches compares the color with equals and the offset
 * with matches, then compares whichever of shape or scale the other value has set.
 */
package com.lanrobex.office.powerpoint;

public final class OuterShadow extends AbstractValue {

	/**
	 * Stays false unless the five-argument constructor sets it.
	 */
	private boolean rotateWithShape = false;
	private PrefixedId color;
	private LineStyle3 shape;
	private RectPropertyValue offsetX;
	private RectPropertyValue scale;

	public OuterShadow(PrefixedId color, RectPropertyValue offset, LineStyle3 shape) {
		this.color = color;
		this.offsetX = offset;
		this.shape = shape;
	}

	public OuterShadow(PrefixedId color, RectPropertyValue offset, RectPropertyValue scale) {
		this.color = color;
		this.offsetX = offset;
		this.scale = scale;
	}

	public OuterShadow(PrefixedId color, RectPropertyValue offset, RectPropertyValue scale, IntPropertyValue fCull) {
		this.color = color;
		this.offsetX = offset;
		this.scale = scale;
	}

	/**
	 * This constructor sets scale and also a default shape: TopLeft alignment, no flip, both
	 * scales 100000, and both skews PropertyValues.of(2, 0).
	 */
	public OuterShadow(PrefixedId color, RectPropertyValue offset, RectPropertyValue scale, IntPropertyValue fCull,
                       boolean rotateWithShape) {
		this.color = color;
		this.offsetX = offset;
		this.scale = scale;
		this.rotateWithShape = rotateWithShape;
		EnumValue2 align = EnumValue2.of(PictureAlignment.TopLeft);
		EnumValue2 flip = EnumValue2.of(TileFlip.None);
		IntPropertyValue sx = IntPropertyValue.of(100000);
		IntPropertyValue sy = IntPropertyValue.of(100000);
		PropertyValues skewx = PropertyValues.of(2, 0);
		PropertyValues skewy = PropertyValues.of(2, 0);
		this.shape = new LineStyle3(align, flip, sx, sy, skewx, skewy);
	}

	@Override
	public boolean matches(PropertyValue other) {
		if (other instanceof OuterShadow) {
			OuterShadow o = (OuterShadow) other;
			// The other value's fields decide the branch: its shape when that is set, otherwise
			// its scale. If it has neither, matches returns false, and a missing counterpart on
			// this side also gives false.
			if (o.shape != null) {
				return (color.equals(o.color) && offsetX.matches(o.offsetX) && shape != null && shape
						.matches(o.shape));
			} else if (o.scale != null) {
				return (color.equals(o.color) && offsetX.matches(o.offsetX) && scale != null && scale
						.matches(o.scale));
			}
		}
		return false;
	}

	public PrefixedId getColor() {
		return color;
	}

	public RectPropertyValue getOffsetX() {
		return offsetX;
	}

	public RectPropertyValue getScale() {
		return scale;
	}

	public LineStyle3 getShape() {
		return shape;
	}
}
