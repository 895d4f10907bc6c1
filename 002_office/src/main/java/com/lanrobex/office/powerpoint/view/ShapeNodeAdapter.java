/*
 * Exposes a shape view as a style source. Its value is the shape's anchor, and its parent is the
 * parent view's style source, or null at the top.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.StyleAttributes;
import com.lanrobex.office.powerpoint.StyleSource;

class ShapeNodeAdapter implements StyleSource {
	final ShapeView owner;

	@Override
	public Object getValue() {
		return getShapeData();
	}

	ShapeNodeAdapter(ShapeView owner) {
		this.owner = owner;
	}

	@Override
	public StyleSource getParent() {
		return owner.parent != null ? owner.parent.transform.getStyleSource()
				: null;
	}

	public StyleAttributes getShapeData() {
		return owner.shape.getAnchor();
	}
}
