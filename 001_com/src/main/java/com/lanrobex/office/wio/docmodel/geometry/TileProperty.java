/*
 * Holds tile layout settings: alignment, flip policy, tile-to-shape size ratios and origin
 * offsets, all fixed at construction since there are no setters. matches compares the six
 * components pairwise, and copy and clone build a new instance from deep copies of the non-null
 * ones.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/**
 * Store tile information.
 */
public class TileProperty extends Property{

	private static final long serialVersionUID = -6707801407908061221L;
	
	//align the texture image to tile
	private EnumProperty<RectangleAlignment> alignment;
	
	//texture flip policy
	private EnumProperty<TileFlipEnum> tileFlip;
	
	//the ratio of one tile's width with the shape's width
	private PercentageProperty horizontalRatio;
	
	/**
	 * Vertical counterpart of horizontalRatio.
	 */
	private PercentageProperty verticalRatio;
	
	//the translate of origin point of texture 
	private WidthProperty horizontalOffset;
	
	/**
	 * Vertical counterpart of horizontalOffset.
	 */
	private WidthProperty verticalOffset;

	/**
	 * Delegates to copy, so clone returns a deep copy rather than a field-by-field shallow one.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Stores the references as given, with no copies and no null checks; callers that keep a
	 * reference to a passed component share it with this object.
	 */
	public TileProperty(EnumProperty<RectangleAlignment> alignment, EnumProperty<TileFlipEnum> tileFlip, 
			PercentageProperty horizontalRatio, PercentageProperty verticalRatio,
			WidthProperty horizontalOffset, WidthProperty verticalOffset) {
		this.alignment = alignment;
		this.tileFlip = tileFlip;
		this.horizontalRatio = horizontalRatio;
		this.verticalRatio = verticalRatio;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}
	
	@Override
	public boolean matches(Property op) {
		// isInstance is false for null and true for subclasses of TileProperty.
		if (TileProperty.class.isInstance(op)) {
			TileProperty tp = (TileProperty)op;
			// Calls matches on this object's components, so any null component here throws
			// NullPointerException; the chain stops at the first mismatch.
			return alignment.matches(tp.alignment) && tileFlip.matches(tp.tileFlip) &&
					horizontalRatio.matches(tp.horizontalRatio) && verticalRatio.matches(tp.verticalRatio) &&
					horizontalOffset.matches(tp.horizontalOffset) && verticalOffset.matches(tp.verticalOffset);
		}
		
		return false;
	}

	public EnumProperty<RectangleAlignment> getAlignment() {
		return alignment;
	}

	public EnumProperty<TileFlipEnum> getTileFlip() {
		return tileFlip;
	}

	public PercentageProperty getHorizontalRatio() {
		return horizontalRatio;
	}

	public PercentageProperty getVerticalRatio() {
		return verticalRatio;
	}

	public WidthProperty getHorizontalOffset() {
		return horizontalOffset;
	}

	public WidthProperty getVerticalOffset() {
		return verticalOffset;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("TileProperty: [");
		sb.append("alignment=").append(alignment).append(", ");
		sb.append("tileFlip=").append(tileFlip).append(", ");
		sb.append("horizontalRatio=").append(horizontalRatio).append(", ");
		sb.append("verticalRatio=").append(verticalRatio).append(", ");
		sb.append("horizontalOffset=").append(horizontalOffset).append(", ");
		sb.append("verticalOffset=").append(verticalOffset).append("]");
		return sb.toString();
	}

	/**
	 * Null components stay null in the copy, since each one is copied only when present; an
	 * exception from any component's copy propagates and no copy is returned.
	 */
	public TileProperty copy() throws CloneNotSupportedException {
		EnumProperty<RectangleAlignment> newAlignment = alignment != null ? alignment.copy() : null;
		EnumProperty<TileFlipEnum> newTileFlip = tileFlip != null ? tileFlip.copy() : null;
		PercentageProperty newHorizontalRatio = horizontalRatio != null ? horizontalRatio.copy() : null;
		PercentageProperty newVerticalRatio = verticalRatio != null ? verticalRatio.copy() : null;
		WidthProperty newHorizontalOffset = horizontalOffset != null ? horizontalOffset.copy() : null;
		WidthProperty newVerticalOffset = verticalOffset != null ? verticalOffset.copy() : null;
		return new TileProperty(newAlignment, newTileFlip, newHorizontalRatio, 
				newVerticalRatio, newHorizontalOffset, newVerticalOffset);
	}

}
