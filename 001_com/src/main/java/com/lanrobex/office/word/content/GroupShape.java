/*
 * Holds a group of shapes as one node of a tree whose children are single or group shapes, and
 * copies the whole tree.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应多个图形组合 图形组合 (Group Shape) -- gsp
 * 
 */

public class GroupShape extends Shape {

	private static final long serialVersionUID = -6835707534583670732L;

	private List<Shape> children = new ArrayList<>();

	public GroupShape(ShapeProperty shapeProperty) {
		super(shapeProperty);
	}

	public void addChild(Shape shape) {
		children.add(shape);
	}

	@Override
	public List<Shape> getChildren() {
		// Returns the live list, so changes made through it alter the group.
		return children;
	}

	@Override
	public boolean isSingle() {
		return false;
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public Shape copy() throws CloneNotSupportedException {
		GroupShape temp = new GroupShape(shapeProperty.copy());
		temp.wordX = this.wordX;
		temp.wordY = this.wordY;
		// Each child is deep-copied recursively through its own copy, and a child that reports
		// neither single nor group is left out of the copy.
		for (int i = 0; i != children.size(); i++) {
			Shape child = children.get(i);
			if (child.isSingle()) {
				temp.addChild(((SingleShape) child).copy());
			} else if (child.isGroup()) {
				temp.addChild(((GroupShape) child).copy());
			}
		}
		return temp;
	}

}
