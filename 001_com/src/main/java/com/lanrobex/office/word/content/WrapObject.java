/*
 * Base for objects that text wraps around. It gives a hit area, an anchor run and wrap-mode
 * queries, with equality and hashing defined by getKey alone. Subclasses supply the key, the
 * drawable and the clip rect, and may override the wrap type.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.layout.LayoutObject;

public abstract class WrapObject extends LayoutObject {

	protected RectF bounds;
	protected RunProperties anchor;

	public abstract Drawable createDrawable(Context context);

	public RectF getBounds() {
		// Returns a copy so callers cannot move the stored bounds, and returns null until bounds
		// are set.
		if(bounds == null){
			return null;
		}
		return new RectF(bounds);
	}

	public int getAnchorOffset() {
		if(anchor == null){
			return 0;
		}
		return anchor.getStart();
	}

	public RunProperties getAnchor() {
		return anchor;
	}

	public boolean containsPoint(int x, int y) {
		return bounds !=null?bounds.contains(x, y):false;
	}

	public abstract Rect getClipRect();

	public abstract String getKey();

	public ShapeAroundType getWrapType() {
		return ShapeAroundType.UnKnown;
	}

	public boolean isWrapTopBottom() {
		// The three wrap queries map to ShapeAroundType as they stand: top-bottom to isFloatable,
		// square to isAboveText and through to isBelowText.
		return getWrapType().isFloatable();
	}

	public int getPadding() {
		return 0;
	}

	public boolean isWrapSquare() {
		return getWrapType().isAboveText();
	}

	public boolean isWrapThrough() {
		return getWrapType().isBelowText();
	}
	
	@Override
	public int hashCode() {
		// The hash depends only on the key, matching equals. A null key hashes to 31, and the key
		// "a" hashes to 97 + 31 = 128.
		final String key = getKey();
		final int prime = 31;
		int result = 0;
		return result + (key == null ? 0 : key.hashCode()) + prime;
	}

	@Override
	public boolean equals(Object obj) {
		final String key = getKey();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Objects are equal only when their classes match exactly and their keys are equal, with
		// two null keys counting as equal.
		if (getClass() != obj.getClass())
			return false;
		ShapeFloatable other = (ShapeFloatable) obj;
		if (key == null) {
			if (other.getKey() != null)
				return false;
		} else if (!key.equals(other.getKey()))
			return false;
		return true;
	}
}
