/*
 * Resolves a shape's anchor values by walking a chain of StyleSources through getParent and taking
 * the first StyleAttributes entry found for each key. When no source in the chain has an entry,
 * each getter returns a default.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.LongPair;
import com.lanrobex.office.powerpoint.LongPair2;
import com.lanrobex.office.powerpoint.StyleAttributes;
import com.lanrobex.office.powerpoint.StyleSource;

/**
 * A shape view's anchor values. Each one is read from the shape's own anchor, else from the view
 * it inherits from (a slide placeholder from its layout's, a layout's from its master's).
 */
public class AnchorTransform {
	private final StyleSource source;

	AnchorTransform(StyleSource source) {
		this.source = source;
	}

	public StyleSource getStyleSource() {
		return source;
	}

	/**
	 * Returns the first non-null value from the nearest source outward, and a source whose value
	 * is null is skipped rather than ending the search.
	 */
	private Object find(String key) {
		for (StyleSource s = source; s != null; s = s.getParent()) {
			StyleAttributes attributes = (StyleAttributes) s.getValue();
			Object value = attributes != null ? attributes.get(key) : null;
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public LongPair getOffset() {
		LongPair offset = (LongPair) find(StyleAttributes.OFFSET);
		return offset != null ? offset : LongPair.ZERO;
	}

	public LongPair2 getExtent() {
		LongPair2 extent = (LongPair2) find(StyleAttributes.EXTENT);
		return extent != null ? extent : LongPair2.ZERO;
	}

	/**
	 * Without a child offset or extent of their own, these return the resolved offset and extent,
	 * which themselves default to ZERO.
	 */
	public LongPair getChildOffset() {
		LongPair offset = (LongPair) find(StyleAttributes.CHILD_OFFSET);
		return offset != null ? offset : getOffset();
	}

	public LongPair2 getChildExtent() {
		LongPair2 extent = (LongPair2) find(StyleAttributes.CHILD_EXTENT);
		return extent != null ? extent : getExtent();
	}

	public Integer getRotation() {
		Integer rotation = (Integer) find(StyleAttributes.ROTATION);
		return rotation != null ? rotation : Integer.valueOf(0);
	}

	/**
	 * A flip counts only when the value found is Boolean.TRUE, so an absent value or any other
	 * value reads as false.
	 */
	public boolean isFlipH() {
		return Boolean.TRUE.equals(find(StyleAttributes.FLIP_H));
	}

	public boolean isFlipV() {
		return Boolean.TRUE.equals(find(StyleAttributes.FLIP_V));
	}
}
