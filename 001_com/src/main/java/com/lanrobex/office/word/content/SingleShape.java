package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;

import java.util.Collections;
import java.util.List;

/**
 * A single shape: a leaf of the shape tree, drawn from its own geometry.
 */
public class SingleShape extends Shape {

	private static final long serialVersionUID = 1L;

	public SingleShape(ShapeProperty shapeProperty) {
		super(shapeProperty);
	}

	@Override
	public List<Shape> getChildren() {
		return Collections.emptyList();
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	/**
	 * Copies the property and carries over the word position.
	 */
	@Override
	public Shape copy() throws CloneNotSupportedException {
		SingleShape temp = new SingleShape(shapeProperty.copy());
		temp.wordX = this.wordX;
		temp.wordY = this.wordY;
		return temp;
	}
}
