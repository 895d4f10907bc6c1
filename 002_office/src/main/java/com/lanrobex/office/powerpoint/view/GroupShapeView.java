/*
 * Draws a group of shapes. It builds a child view for each child shape through the factory and
 * passes itself as their scale provider. Each child's scale is therefore the group's ratio times
 * the ratio of the group's extent to its child extent. A translation by the scaled child offset
 * maps child coordinates into the group's frame. draw applies the group's own matrix, then that
 * translation, then each child inside its own save and restore. updateTransform and reset both
 * pass down to every child.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.GroupShape2;
import com.lanrobex.office.powerpoint.LongPair;
import com.lanrobex.office.powerpoint.LongPair2;
import com.lanrobex.office.powerpoint.Shape2;
import com.lanrobex.office.powerpoint.TextMetrics2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupShapeView extends ShapeView implements ScaleProvider {
	protected List children;
	private double scaleX;
	private double scaleY;
	private Matrix childMatrix;
	private Matrix childInverseMatrix;

	public GroupShapeView(TextMetrics2 presentation, AbstractSeries info, GroupShape2 owner,
			ScaleProvider ss) {
		super(presentation, info, owner, ss);
		// The scale is set before any child is created with this view as its scale provider.
		this.computeScale();
		this.children = new ArrayList<ShapeView>();
		this.childMatrix = new Matrix();
		this.childInverseMatrix = new Matrix();

		// In this class computeTransform returns true, so the children are always built here; an
		// override can return false to skip them.
		if (this.computeTransform()) {
			for (Iterator it = owner.listChildren(); it.hasNext(); ) {
				children.add(ShapeViewFactory.create(presentation, info, (Shape2) it.next(), this));
			}
		}
		this.computeChildMatrix();
	}

	/**
	 * Example: an extent width of 2000 over a child extent width of 1000 gives scaleX 2.0. A zero
	 * child extent gives 1.0 instead of a division by zero.
	 */
	private void computeScale() {
		LongPair2 parentSize = super.transform.getExtent();
		LongPair2 childSize = super.transform.getChildExtent();
		long x = childSize.width;
		long y = childSize.height;
		if (x != 0) {
			scaleX = (double) parentSize.width / x;
		} else {
			scaleX = 1.0;
		}
		if (y != 0) {
			scaleY = (double) parentSize.height / y;
		} else {
			scaleY = 1.0;
		}
	}

	private void computeChildMatrix() {
		LongPair childOffset = super.transform.getChildOffset();
		// The offset is converted by the presentation and then multiplied by the combined scale.
		// An offset converting to 50 at a scale of 2 gives a translation of -100.
		float x = (float) (getPresentation().getExtent(childOffset.first) * getScaleX());
		float y = (float) (getPresentation().getExtent(childOffset.second) * getScaleY());
		childMatrix.setTranslate(-x, -y);
		childMatrix.invert(childInverseMatrix);
	}

	@Override
	public void setParent(ShapeView parent) {
		// A group view cannot be re-parented; this always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateTransform() {
		super.updateTransform();
		// The child matrix depends on getScaleX and getScaleY, so it is rebuilt along with the
		// group's own matrix before the children update.
		this.computeChildMatrix();
		for (Object child : children) {
			ShapeView child2 = (ShapeView) child;
			child2.updateTransform();
		}
	}

	@Override
	public void reset() {
		super.reset();
		for (Object child : children) {
			ShapeView child2 = (ShapeView) child;
			child2.reset();
		}
	}

	protected boolean computeTransform() {
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		canvas.concat(childMatrix);

		for (Object child : children) {
			// Each child's draw concatenates its own matrix, so the save and restore keep it from
			// reaching the next sibling.
			canvas.save();
			((ShapeView) child).draw(canvas);
			canvas.restore();
		}

		canvas.restore();
	}

	public void addChild(ShapeView item) {
		children.add(item);
	}

	@Override
	public double getScaleX() {
		// Nested groups multiply: the parent's scale times this group's extent ratio.
		return super.getRatioX() * this.scaleX;
	}

	@Override
	public double getScaleY() {
		return super.getRatioY() * this.scaleY;
	}

}
