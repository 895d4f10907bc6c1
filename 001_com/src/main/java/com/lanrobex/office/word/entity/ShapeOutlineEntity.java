/*
 * Draws a translucent dashed green rectangle over a shape, placed by a matrix built from the
 * shape's transform. refresh rebuilds the matrix from scratch in a fixed order: the two flip
 * steps, translation to the shape's offset, rotation about the shape's centre, and a final shift
 * to the shape's word position. draw only applies the stored matrix to the stored bounds. Bounds
 * changes show on the next draw, but transform or rotation-offset changes show only after refresh.
 */
package com.lanrobex.office.word.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.helper.ShapeUtils2;
import com.lanrobex.office.word.view.ImageLoader;

/*
 * 利用矩阵变换实现主体的平移和旋转
 */
public class ShapeOutlineEntity extends MovableEntity {
	private Paint paint = new Paint();

	private Shape shape;

	private Rect bounds = new Rect();

	protected DocumentModel properties;

	protected ImageLoader viewer;

	/**
	 * Identity until the first refresh; draw always uses the matrix the last refresh built.
	 */
	private Matrix matrix;

	public ShapeOutlineEntity(Context context, Shape shape,
			DocumentModel properties, ImageLoader viewer) {
		super();
		this.shape = shape;
		this.properties = properties;
		this.viewer = viewer;

		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		// Set after setColor, which also sets alpha. 125 of 255 leaves the outline about half
		// transparent.
		paint.setAlpha(125);
		// 设置成虚线轮廓
		DashPathEffect pathEffect = new DashPathEffect(new float[] { 5, 5, 5,
				5 }, 1);
		paint.setAntiAlias(true);
		// The pattern alternates 5-pixel dashes and 5-pixel gaps, starting 1 pixel into it.
		paint.setPathEffect(pathEffect);

		matrix = new Matrix();
	}

	@Override
	public void draw(Canvas canvas) {
		// save and restore confine the matrix to this rectangle, so later drawing on the canvas is
		// unaffected.
		canvas.save();
		canvas.concat(matrix);

		canvas.drawRect(bounds, paint);

		canvas.restore();
	}

	@Override
	public void setBounds(Rect r) {
		bounds.set(r);
	}

	@Override
	public void setRotationOffset(float rotationOffset) {
		super.setRotationOffset(rotationOffset);
	}

	@Override
	public void refresh() {
		updateMatrix();
	}

	private void updateMatrix() {
		// Reset first because every step below post-concatenates. Each post call takes effect
		// after the earlier ones, so the call order is the order the transforms apply.
		matrix.reset();

		// 首先调整docx格式本身提供的offset和宽高
		TransformProperty t = shape.getTransform();

		// 处理翻转
		applyFlip(t);

		// 处理flip
		applyFlipType(t);

		// 平移
		applyTranslation(t);

		// 旋转
		applyRotation(t);

		// 处理旋转中点
		applyCenterOffset(t);
	}

	private void applyFlip(TransformProperty t) {
		final float sourceWidth = UnitConverter.convertWidth(t.getWidth());
		final float sourceHeight = UnitConverter.convertWidth(t.getHeight());

		// Mirrors about half the source width, keeping the shape in its own 0-to-width box. With
		// width 200, x 0 maps to 200 and x 50 to 150. A converted size of zero or less skips the
		// step.
		if (t.getHorizontalFlip().getValue() && sourceWidth > 0) {
			matrix.postScale(-1f, 1f, sourceWidth / 2, 0);
		}

		if (t.getVerticalFlip().getValue() && sourceHeight > 0) {
			matrix.postScale(1f, -1f, 0, sourceHeight / 2);
		}
	}

	private void applyFlipType(TransformProperty t) {
		// Reads the inherited flip, which setFlip must have assigned. The scale is the negated
		// ratio of bounds to source size, so it both mirrors and resizes: bounds width 300 over
		// source 200 gives sx -1.5 about the source centre.
		if (flip.getFlipType() != FlipInfo.FlipType.NONE_FLIP) {
			final float sourceWidth = UnitConverter.convertWidth(t.getWidth());
			final float sourceHeight = UnitConverter.convertWidth(t.getHeight());
			final float sx = -bounds.width() / sourceWidth;
			final float sy = -bounds.height() / sourceHeight;
			switch (flip.getFlipType()) {
			case VERTICAL_FLIP:
				matrix.postScale(1f, sy, sourceWidth / 2, sourceHeight / 2);
				break;
			case HORIZONTAL_FLIP:
				matrix.postScale(sx, 1f, sourceWidth / 2, sourceHeight / 2);
				break;
			}
		}
	}

	private void applyTranslation(TransformProperty t) {
		final float offsetX = UnitConverter.convertWidth(t.getOffsetX());
		final float offsetY = UnitConverter.convertWidth(t.getOffsetY());

		// Moves the shape's box from its local origin to the transform's offset.
		matrix.postTranslate(offsetX, offsetY);
	}

	private void applyRotation(TransformProperty t) {
		final float offsetX = UnitConverter.convertWidth(t.getOffsetX());
		final float offsetY = UnitConverter.convertWidth(t.getOffsetY());
		final float sourceWidth = UnitConverter.convertWidth(t.getWidth());
		final float sourceHeight = UnitConverter.convertWidth(t.getHeight());

		// Rotation is stored in 60000ths of a degree, as in docx, so 5400000 gives 90. The user's
		// rotation offset in degrees is added on top.
		float angle = t.getRotation().getValue() / 60000;
		if (rotationOffset != 0) {
			angle += rotationOffset;
		}
		// The pivot is the shape's centre after translation: offset plus half the size.
		matrix.postRotate(angle, offsetX + sourceWidth / 2, offsetY
				+ sourceHeight / 2);
	}

	private void applyCenterOffset(TransformProperty t) {
		// 包含旋转后几何的外接尺寸
		final ShapeGeometry boundGeo = ShapeUtils2.computeTransformedBounds(t);

		// 原始宽度
		final float originW = UnitConverter.convertWidth(t.getWidth());
		final float originH = UnitConverter.convertWidth(t.getHeight());
		// 原始偏移
		final float originX = UnitConverter.convertWidth(t.getOffsetX());
		final float originY = UnitConverter.convertWidth(t.getOffsetY());
		final float offX = boundGeo.width / 2L;
		final float offY = boundGeo.height / 2L;
		// Moves the shape's centre to the word position plus half the rotated bounding box. With
		// wordX 50, box width 300, originX 20 and originW 200: x = 50 + 150 - 120 = 80, so the
		// centre moves from 120 to 200.
		final float x = shape.getWordX() + offX - (originX + originW / 2);
		final float y = shape.getWordY() + offY - (originY + originH / 2);
		matrix.postTranslate(x, y);
	}
}
