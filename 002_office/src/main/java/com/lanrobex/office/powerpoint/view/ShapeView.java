/*
 * Base class for the shape views. It holds the shape, the presentation and the slide info, and
 * builds a matrix that places the shape from its anchor offset, extent, flips and rotation, all
 * scaled by the provider's ratios. draw concatenates that matrix, so subclasses call super.draw
 * first and then paint in shape-local coordinates. The matrix is identity until updateTransform is
 * called.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.LongPair;
import com.lanrobex.office.powerpoint.Shape2;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.google.common.base.Preconditions;

public abstract class ShapeView {
	protected final TextMetrics2 presentation;
	private AbstractSeries slideInfo;
	Shape2 shape;
	protected final AnchorTransform transform;
	private ScaleProvider scaleSource;

	private Matrix transformMatrix;
	private Matrix inverseMatrix;
	private Paint outlinePaint;
	ShapeView parent;

	private boolean transformDirty;

	public ShapeView(TextMetrics2 presentation, AbstractSeries info, Shape2 owner,
			ScaleProvider ss) {
		super();
		this.presentation = presentation;
		this.slideInfo = info;
		this.shape = owner;
		// The anchor transform reads through an adapter over this view, so it sees a parent
		// assigned later by setParent.
		this.transform = new AnchorTransform(new ShapeNodeAdapter(this));
		this.scaleSource = ss;
		this.transformMatrix = new Matrix();
		this.inverseMatrix = new Matrix();
		this.outlinePaint = new Paint();
		this.outlinePaint.setColor(Color.RED);
		this.outlinePaint.setStyle(Paint.Style.STROKE);

		transformDirty = false;
	}

	protected final TextMetrics2 getPresentation() {
		return this.presentation;
	}
	
	protected AbstractSeries getSlideInfo() {
		return this.slideInfo;
	}

	protected Shape2 getShape() {
		return this.shape;
	}

	protected double getRatioX() {
		return this.scaleSource.getScaleX();
	}

	protected double getRatioY() {
		return this.scaleSource.getScaleY();
	}

	protected float getWidth() {
		// The width is the presentation's conversion of the anchor width times the X ratio;
		// getHeight does the same with the height and the Y ratio.
		return (float) (this.presentation.getExtent(transform.getExtent().width) * this
				.getRatioX());
	}

	protected float getHeight() {
		return (float) (this.presentation.getExtent(transform.getExtent().height) * this
				.getRatioY());
	}

	public void setParent(ShapeView parent) {
		// Re-parenting needs a shape with a record; otherwise checkState throws
		// IllegalStateException.
		Preconditions.checkState(getShape().hasRecord());
		this.parent = parent;
	}

	public void updateTransform() {
		this.computeTransform();
	}

	private void computeTransform() {
		float x, y, width, height, rotation;
		LongPair offset = this.transform.getOffset();
		x = (float) (this.presentation.getExtent(offset.first) * getRatioX());
		y = (float) (this.presentation.getExtent(offset.second) * getRatioY());
		width = this.getWidth();
		height = this.getHeight();
		// rotation is stored in 60000ths of a degree
		rotation = this.transform.getRotation().intValue() / 60000f;
		// Order: flips first, about the shape's own centre line; then translation to the offset;
		// then rotation about the translated centre. For a flipped width of 100, local x becomes
		// 100 minus x before the move.
		this.transformMatrix.reset();
		// A flip is applied only when the matching size is positive.
		if (this.transform.isFlipH() && width > 0) {
			this.transformMatrix.postScale(-1, 1, width / 2f, 0);
		}
		if (this.transform.isFlipV() && height > 0) {
			this.transformMatrix.postScale(1, -1, 0, height / 2f);
		}
		this.transformMatrix.postTranslate(x, y);
		this.transformMatrix.postRotate(rotation, x + width / 2f, y + height
				/ 2f);
		// The inverse is refreshed together with the matrix so the two stay in step.
		this.transformMatrix.invert(this.inverseMatrix);
	}

	/**
	 * Hook with no behavior of its own; subclasses override it.
	 */
	public void onChanged() {

	}

	public void reset() {
	}

	public void draw(Canvas canvas) {
		canvas.concat(this.transformMatrix);
	}
	

	@Override
	public String toString() {
		return "ShapeView [shape=" + shape + "]";
	}

}
