/*
 * Base drawable for a document shape. It turns the shape's offset, size, flips and rotation into
 * one Android Matrix, built once in the constructor from the scale provider's factors. draw only
 * concatenates that matrix onto the canvas, so callers must save and restore around it. In
 * non-absolute mode the matrix also moves the shape so its center sits at the given offset plus
 * half its bounding box. The wrapping type and its layer level are read from the shape's
 * transform.
 */
package com.lanrobex.office.word.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.helper.ShapeUtils2;
import com.lanrobex.office.word.view.ImageLoader;

public abstract class AbstractShapeDrawable extends LayoutObject {

	public AbstractShapeDrawable(Shape shape, DocumentModel layout,
								 ImageLoader view, ScaleProvider scaleProvider, boolean absolute, float ox, float oy) {
		this.shape = shape;
		this.layout = layout;
		this.view = view;
		this.scaleProvider = scaleProvider;
		this.absolute = absolute;
		// Offsets are kept only for non-absolute shapes. Absolute ones leave them at 0, and
		// updateMatrix returns before reading them.
		if (!absolute) {
			this.offsetX = ox;
			this.offsetY = oy;
		}
		// The matrix must exist before updateMatrix resets and fills it. The scale provider must
		// already be assigned, because updateMatrix reads its factors.
		matrix = new Matrix();
		updateMatrix();
	}

	protected Shape shape;

	protected ScaleProvider scaleProvider;
	protected DocumentModel layout;
	protected ImageLoader view;
	protected Matrix matrix;
	protected float offsetX;
	protected float offsetY;
    boolean absolute = false;

    /**
     * Each post call applies after the ones before it. The flip mirrors the shape within its own w
     * by h box at the origin. The translate moves it to its scaled offset. The rotation, in
     * degrees, then turns it about the moved center (x + w/2, y + h/2).
     */
    private void updateMatrix() {
		float x = (float) (shape.getOffsetX() * this.getScaleX2());
		float y = (float) (shape.getOffsetY() * this.getScaleY2());
		float w = (float) (shape.getWidth() * this.getScaleX2());
		float h = (float) (shape.getHeight() * this.getScaleY2());
		float r = shape.getRotation();

		matrix.reset();
        // Flips are skipped for a zero or negative size. Mirroring about w/2 maps x=0 to x=40 on a
        // 40 wide shape.
        if (shape.isHorizontalFlip() && w > 0) {
            matrix.postScale(-1, 1, w/2f, 0);
        }
        if (shape.isVerticalFlip() && h > 0) {
            matrix.postScale(1, -1, 0, h/2f);
        }
		matrix.postTranslate(x, y);
		matrix.postRotate(r, x + w / 2, y + h / 2);

		if (absolute) {
			return;
		}

		ShapeGeometry box = shape.getBoundingBox();

		// Moves the rotated center onto the offset plus half the bounding box. With offsetX 10,
		// box width 100, x 20 and w 40: tx = 10 + 50 - 40 = 20.
		float tx = this.offsetX + box.width / 2L - (x + w / 2f);
		float ty = this.offsetY + box.height / 2L - (y + h / 2f);
		this.matrix.postTranslate(tx, ty);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.concat(matrix);
	}

	protected double getScaleX2() {
		return this.scaleProvider.getScaleX();
	}

	protected double getScaleY2() {
		return this.scaleProvider.getScaleY();
	}

	/**
	 * Identity scale provider.
	 * <p/>
	 * A scale provider with scale X and Y of 1.0.
	 */
	public static ScaleProvider createIdentityScale() {
		return new ScaleProvider() {

			@Override
			public double getScaleY() {
				return 1.0;
			}

			@Override
			public double getScaleX() {
				return 1.0;
			}
		};
	}

	/**
	 * Read through the shape's transform wrapping property. getLayerLevel and toString both depend
	 * on it.
	 */
	public ShapeAroundType getShapeAroundType() {
		return shape.getTransform().getAroundType().getValue();

	}

	public int getLayerLevel(){
		return getShapeAroundType().getLayerLevel();
	}

	@Override
	public String toString() {
		int layer = getLayerLevel();
		return String.format("AbstractGeometryDrawable ShapeAroundType[%s] layerLevel[%d]",
				getShapeAroundType().toString(), layer);
	}

	public Shape getShape() {
		return shape;
	}

	public Drawable createDrawable(Context context) {
		return ShapeUtils2.createShapeDrawable(shape, context, layout, view);
	}
}
