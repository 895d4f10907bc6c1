/*
 * Holds the settings of a shape's line or border as fourteen sub-properties: width, compound type,
 * dash, fill, the type, width and length of each end, join, miter limit, cap and stroke alignment.
 * Instances come from create() or from the nested Builder. Both start from the same defaults,
 * which leave lineJoin, lineJoinMiterLimit and cap null. copy() and clone() rebuild an instance
 * through the Builder, and matches() compares the fields pair by pair through each sub-property's
 * own matches.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndLength;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndWidth;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineCap;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineJoin;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineStrokeAlignment;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/** 
 * represents line (or border) properties of {@link ShapeProperty}
 */
public class LineProperty extends Property {

	private static final long serialVersionUID = 4193084120729840743L;

	/**
	 * width of the line
	 */
	private WidthProperty width;

	/**
	 * compound line type
	 */
	private EnumProperty<LineCompoundType> compoundType;

	/**
	 * dash style of the line
	 */
	private LineDashProperty dash;

	/**
	 * fill to be applied to the interior of the line segment formed by linear geometry
	 */
	private FillProperty fill;

	/**
	 * end point type for the source of the line segment.
	 */
	private EnumProperty<EndType> headLineEndType;

	/**
	 * end point width for the source of the line segment.
	 */
	private EnumProperty<EndWidth> headLineEndWidth;
	
	/**
	 * end point length for the source of the line segment
	 */
	private EnumProperty<EndLength> headLineEndLength;

	/**
	 * end point type for the target of the line segment.
	 */
	private EnumProperty<EndType> tailLineEndType;

	/**
	 * end point width for the target of the line segment.
	 */
	private EnumProperty<EndWidth> tailLineEndWidth;
	

	
	/**
	 * end point length for target of the line segment.
	 */
	private EnumProperty<EndLength> tailLineEndLength;

	/**
	 * determines the way in which vertices between line segments of the line are rendered
	 */
	private EnumProperty<LineJoin> lineJoin;

	/**
	 * the limit at which miter line joins shall be clipped
	 */
	private PercentageProperty lineJoinMiterLimit;

	/**
	 * specifies the line cap type
	 */
	private EnumProperty<LineCap> cap;

	/**
	 * the stroke alignment type used for rendering
	 */
	private EnumProperty<LineStrokeAlignment> strokeAlignment;

	/**
	 * Delegates to copy(), so cloning builds a new LineProperty through the Builder instead of
	 * making a shallow field copy with Object.clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * The returned instance carries the values set by initDefaults.
	 */
	public static LineProperty create() {
		return new LineProperty();
	}

	protected LineProperty() {
		super();
		// Defaults are set during construction; when an instance comes from Builder.build, every
		// field is overwritten right after this.
		initDefaults();
	}

	/**
	 * Sets eleven of the fourteen fields; lineJoin, lineJoinMiterLimit and cap stay null. The
	 * Builder has its own initDefaults with the same values, and both must stay in step or
	 * create() and new Builder().build() will differ.
	 */
	private void initDefaults() {
		// EMUS_ZERO here and SYS_DOT below are shared static instances, so every default
		// LineProperty refers to the same two objects, while fill gets a new SolidFill per
		// instance.
		width = WidthProperty.EMUS_ZERO;
		compoundType = EnumProperty.of(LineCompoundType.SINGLE_LINE);
		dash = LineDashProperty.SYS_DOT;
		fill = new SolidFill(ColorPropertyExt.TRANSPARENT);
		headLineEndType = EnumProperty.of(EndType.NONE);
		headLineEndWidth = EnumProperty.of(EndWidth.Medium);
		headLineEndLength = EnumProperty.of(EndLength.Medium);
		tailLineEndType = EnumProperty.of(EndType.NONE);
		tailLineEndWidth = EnumProperty.of(EndWidth.Medium);
		tailLineEndLength = EnumProperty.of(EndLength.Medium);
		strokeAlignment = EnumProperty.of(LineStrokeAlignment.CENTER);
	}

	/**
	 * Getters return the stored references, not copies; use copy() when an independent instance is
	 * needed.
	 */
	public WidthProperty getWidth() {
		return width;
	}

	public EnumProperty<LineCompoundType> getCompoundType() {
		return compoundType;
	}

	public LineDashProperty getDash() {
		return dash;
	}

	public FillProperty getFill() {
		return fill;
	}

	public EnumProperty<EndType> getHeadLineEndType() {
		return headLineEndType;
	}

	public EnumProperty<EndWidth> getHeadLineEndWidth() {
		return headLineEndWidth;
	}

	public EnumProperty<EndLength> getHeadLineEndLength() {
		return headLineEndLength;
	}

	public EnumProperty<EndType> getTailLineEndType() {
		return tailLineEndType;
	}

	public EnumProperty<EndWidth> getTailLineEndWidth() {
		return tailLineEndWidth;
	}
	
	public EnumProperty<EndLength> getTailLineEndLength() {
		return tailLineEndLength;
	}

	/**
	 * Null unless a Builder set it, because initDefaults gives lineJoin no default.
	 */
	public EnumProperty<LineJoin> getLineJoin() {
		return lineJoin;
	}

	/**
	 * Null unless a Builder set it; no default miter limit exists.
	 */
	public PercentageProperty getLineJoinMiterLimit() {
		return lineJoinMiterLimit;
	}

	/**
	 * Null unless a Builder set it; no default cap exists.
	 */
	public EnumProperty<LineCap> getCap() {
		return cap;
	}

	public EnumProperty<LineStrokeAlignment> getStrokeAlignment() {
		return strokeAlignment;
	}

	/**
	 * Any argument that is not a LineProperty, null included, gives false. Otherwise each field
	 * pair is compared through that field's own matches. lineJoin, lineJoinMiterLimit and cap
	 * may be null; a null one matches only a null one.
	 */
	@Override
	public boolean matches(Property otherProperty) {
		boolean result = false;

		if (otherProperty instanceof LineProperty) {
			LineProperty other = (LineProperty) otherProperty;
			// The && chain stops at the first field that does not match. The eleven fields
			// compared by calling matches directly must be non-null on this object.
			if (this.width.matches(other.width) && this.compoundType.matches(other.compoundType) && this.dash.matches(other.dash) && this.fill.matches(other.fill)
					&& this.headLineEndType.matches(other.headLineEndType) && this.headLineEndWidth.matches(other.headLineEndWidth)
					&& this.headLineEndLength.matches(other.headLineEndLength)
					&& this.tailLineEndType.matches(other.tailLineEndType) && this.tailLineEndWidth.matches(other.tailLineEndWidth)
					&& this.tailLineEndLength.matches(other.tailLineEndLength)
					&& fieldMatches(this.lineJoin, other.lineJoin) && fieldMatches(this.lineJoinMiterLimit, other.lineJoinMiterLimit) && fieldMatches(this.cap, other.cap)
					&& this.strokeAlignment.matches(other.strokeAlignment)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * The Builder starts from its defaults, and each non-null field of this object replaces the
	 * default with a copy of that field. A null field is skipped, so the default shows through: a
	 * null dash comes back as SYS_DOT and a null width as EMUS_ZERO. lineJoin, lineJoinMiterLimit
	 * and cap default to null in the Builder, so a null there stays null.
	 */
	public LineProperty copy() throws CloneNotSupportedException {
		Builder builder = new Builder();
		if (this.width != null) {
			builder.setWidth(this.width.copy());
		}
		if (this.compoundType != null) {
			builder.setCompoundType(this.compoundType.copy());
		}
		if (this.dash != null) {
			// Unlike every other field, dash goes through canonicalize() instead of copy().
			builder.setDash(this.dash.canonicalize());
		}
		if (this.fill != null) {
			builder.setFill(this.fill.copy());
		}
		if (this.headLineEndType != null) {
			builder.setHeadLineEndType(this.headLineEndType.copy());
		}
		if (this.headLineEndWidth != null) {
			builder.setHeadLineEndWidth(this.headLineEndWidth.copy());
		}
		if (this.headLineEndLength != null) {
			builder.setHeadLineEndLength(this.headLineEndLength.copy());
		}
		if (this.tailLineEndType != null) {
			builder.setTailLineEndType(this.tailLineEndType.copy());
		}
		if (this.tailLineEndWidth != null) {
			builder.setTailLineEndWidth(this.tailLineEndWidth.copy());
		}
		if (this.tailLineEndLength != null) {
			builder.setTailLineEndLength(this.tailLineEndLength.copy());
		}
		if (this.lineJoin != null) {
			builder.setLineJoin(this.lineJoin.copy());
		}
		if (this.lineJoinMiterLimit != null) {
			builder.setLineJoinMiterLimit(this.lineJoinMiterLimit.copy());
		}
		if (this.cap != null) {
			builder.setCap(this.cap.copy());
		}
		if (this.strokeAlignment != null) {
			builder.setStrokeAlignment(this.strokeAlignment.copy());
		}
		return builder.build();
	}

	/**
	 * String concatenation prints null fields as "null", so unset lineJoin, lineJoinMiterLimit and
	 * cap appear that way.
	 */
	public String toString() {
		return "LineProperty: [width=" + this.width + ", compoundType=" + this.compoundType + ", dash=" + this.dash + ", fill=" + this.fill + ", headLineEndType="
				+ this.headLineEndType + ", headLineEndWidth=" + this.headLineEndWidth + ", headLineEndLength=" + this.headLineEndLength
				+ ", tailLineEndType=" + this.tailLineEndType + ", tailLineEndWidth=" + this.tailLineEndWidth + ", tailLineEndLength=" + this.tailLineEndLength
				+ ", lineJoin=" + this.lineJoin + ", lineJoinMiterLimit=" + this.lineJoinMiterLimit + ", cap=" + this.cap + ", strokeAlignment=" + this.strokeAlignment
				+ "]";
	}

	/**
	 * Mutable builder whose setters store the given reference as is, null included, and return the
	 * builder so calls can be chained.
	 */
	public static class Builder {
		private WidthProperty width;

		private EnumProperty<LineCompoundType> compoundType;

		private LineDashProperty dash;

		private FillProperty fill;

		private EnumProperty<EndType> headLineEndType;

		private EnumProperty<EndWidth> headLineEndWidth;
		
		private EnumProperty<EndLength> headLineEndLength;

		private EnumProperty<EndType> tailLineEndType;

		private EnumProperty<EndWidth> tailLineEndWidth;

		private EnumProperty<EndLength> tailLineEndLength;

		private EnumProperty<LineJoin> lineJoin;

		private PercentageProperty lineJoinMiterLimit;

		private EnumProperty<LineCap> cap;

		private EnumProperty<LineStrokeAlignment> strokeAlignment;

		public Builder() {
			initDefaults();
		}

		/**
		 * Matches LineProperty.initDefaults value for value, so a default Builder builds the same
		 * field values that create() gives.
		 */
		private void initDefaults() {
			width = WidthProperty.EMUS_ZERO;
			compoundType = EnumProperty.of(LineCompoundType.SINGLE_LINE);
			dash = LineDashProperty.SYS_DOT;
			fill = new SolidFill(ColorPropertyExt.TRANSPARENT);
			headLineEndType = EnumProperty.of(EndType.NONE);
			headLineEndWidth = EnumProperty.of(EndWidth.Medium);
			headLineEndLength = EnumProperty.of(EndLength.Medium);
			tailLineEndType = EnumProperty.of(EndType.NONE);
			tailLineEndWidth = EnumProperty.of(EndWidth.Medium);
			tailLineEndLength = EnumProperty.of(EndLength.Medium);
			strokeAlignment = EnumProperty.of(LineStrokeAlignment.CENTER);
		}

		/**
		 * build gets its instance here, through the protected constructor, so
		 * LineProperty.initDefaults runs before build overwrites every field.
		 */
		protected LineProperty create() {
			return new LineProperty();
		}

		public Builder setWidth(WidthProperty width) {
			this.width = width;
			return this;
		}

		public Builder setCompoundType(EnumProperty<LineCompoundType> compoundType) {
			this.compoundType = compoundType;
			return this;
		}

		public Builder setDash(LineDashProperty dash) {
			this.dash = dash;
			return this;
		}

		public Builder setFill(FillProperty fill) {
			this.fill = fill;
			return this;
		}

		public Builder setHeadLineEndType(EnumProperty<EndType> headLineEndType) {
			this.headLineEndType = headLineEndType;
			return this;
		}

		public Builder setHeadLineEndWidth(EnumProperty<EndWidth> headLineEndWidth) {
			this.headLineEndWidth = headLineEndWidth;
			return this;
		}

		public Builder setHeadLineEndLength(EnumProperty<EndLength> headLineEndLength) {
			this.headLineEndLength = headLineEndLength;
			return this;
		}

		public Builder setTailLineEndType(EnumProperty<EndType> tailLineEndType) {
			this.tailLineEndType = tailLineEndType;
			return this;
		}

		public Builder setTailLineEndWidth(EnumProperty<EndWidth> tailLineEndWidth) {
			this.tailLineEndWidth = tailLineEndWidth;
			return this;
		}

		public Builder setTailLineEndLength(EnumProperty<EndLength> tailLineEndLength) {
			this.tailLineEndLength = tailLineEndLength;
			return this;
		}

		public Builder setLineJoin(EnumProperty<LineJoin> lineJoin) {
			this.lineJoin = lineJoin;
			return this;
		}

		public Builder setLineJoinMiterLimit(PercentageProperty lineJoinMiterLimit) {
			this.lineJoinMiterLimit = lineJoinMiterLimit;
			return this;
		}

		public Builder setCap(EnumProperty<LineCap> cap) {
			this.cap = cap;
			return this;
		}

		public Builder setStrokeAlignment(EnumProperty<LineStrokeAlignment> strokeAlignment) {
			this.strokeAlignment = strokeAlignment;
			return this;
		}

		/**
		 * Copies all fourteen references, nulls included, so the builder's state alone decides the
		 * result. No field is copied, so two build calls on one builder give instances that share
		 * their sub-property objects.
		 */
		public LineProperty build() {
			LineProperty result = create();
			result.width = this.width;
			result.compoundType = this.compoundType;
			result.dash = this.dash;
			result.fill = this.fill;
			result.headLineEndType = this.headLineEndType;
			result.headLineEndWidth = this.headLineEndWidth;
			result.headLineEndLength = this.headLineEndLength;
			result.tailLineEndType = this.tailLineEndType;
			result.tailLineEndWidth = this.tailLineEndWidth;
			result.tailLineEndLength = this.tailLineEndLength;
			result.lineJoin = this.lineJoin;
			result.lineJoinMiterLimit = this.lineJoinMiterLimit;
			result.cap = this.cap;
			result.strokeAlignment = this.strokeAlignment;
			return result;
		}

	}

}
