/*
 * Draws a group shape by composing its own matrix with an inner translation, then drawing each
 * child inside that. The group is also the ScaleProvider of its children. It multiplies the
 * parent's scale by the ratio of the group's size to its child coordinate space, so nested groups
 * multiply their scales. Children are built as absolute drawables: single shapes as path
 * drawables, groups recursively as group drawables.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupShapeDrawable extends AbstractShapeDrawable implements ScaleProvider {

	public GroupShapeDrawable(Shape shape, DocumentModel layout,
                              ImageLoader view, ScaleProvider scaleProvider, boolean absolute, float ox, float oy) {
		super(shape, layout, view, scaleProvider, absolute, ox, oy);
		// This is this class's own private method, separate from the one the superclass
		// constructor already ran. It must run before the children are built, because they read
		// getScaleX and getScaleY, which use scaleX and scaleY. updateTranslation needs them too.
		updateMatrix();
		children = new ArrayList<LayoutObject>();
		transform = new Matrix();
		// Children that are neither single shapes nor groups are skipped and never drawn.
		for (Shape child : this.shape.getChildren()) {
			if (child.isSingle()) {
				children.add(new PathShapeDrawable(child, this.layout, this.view,
						this, true, this.offsetX, this.offsetY));
			} else if (child.isGroup()) {
				children.add(new GroupShapeDrawable(child, this.layout, this.view,
						this, true, this.offsetX, this.offsetY));
			}
		}
		updateTranslation();
	}

	private double scaleX;
	private double scaleY;

	private void updateMatrix() {
		TransformProperty transform = this.shape.getTransform();

		long shapeWidth = transform.getWidth().getValue();
		long shapeHeight = transform.getHeight().getValue();
		long groupWidth = transform.getChildWidth().getValue();
		long groupHeight = transform.getChildHeight().getValue();

		// The scale is size over child extent: width 2000 over child width 1000 gives 2.0. A zero
		// child extent falls back to 1.0 instead of dividing by zero.
		if (groupWidth != 0L) {
            scaleX = (double) shapeWidth / (double) groupWidth;
		} else {
            scaleX = 1.0;
		}

		if (groupHeight != 0L) {
            scaleY = (double) shapeHeight / (double) groupHeight;
		} else {
            scaleY = 1.0;
		}
	}

	private void updateTranslation() {
		// Shifts the child space so its inner origin lands on the group's origin, scaled by the
		// combined scale.
		float tx = (float) (shape.getInnerX() * getScaleX());
		float ty = (float) (shape.getInnerY() * getScaleY());
		transform.setTranslate(-tx, -ty);
	}

	private List<LayoutObject> children;
	private Matrix transform;

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		super.draw(canvas);
		canvas.save();
		canvas.concat(this.transform);
		// Each child gets its own save and restore, because a child's draw concatenates its matrix
		// onto the canvas.
		for (LayoutObject obj : this.children) {
			canvas.save();
			obj.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
		canvas.restore();
	}

	@Override
    public double getScaleX() {
		return this.getScaleX2() * this.scaleX;
	}

	@Override
    public double getScaleY() {
		return this.getScaleY2() * this.scaleY;
	}
}
