/*
 * Wraps a shape drawable as a floating object. Drawing, drawable creation and wrap type are
 * delegated to the shape, and the layer level is read from the wrap type. The cache key comes from
 * the anchor's group id, and the clip rectangle from the shape's bounding box moved by offset.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.layout.AbstractShapeDrawable;

public class ShapeFloatable extends WrapObject {

	private AbstractShapeDrawable shape;
	private Point offset;

	@Override
	public void draw(Canvas canvas) {

		shape.draw(canvas);
	}


	@Override
	public ShapeAroundType getWrapType() {
		return shape.getShapeAroundType();
	}

	public int getLayerLevel() {
		return getWrapType().getLayerLevel();
	}

	@Override
	public String toString() {
		return String.format("ShapeFloatable layerLevel:%d", getLayerLevel());
	}

	@Override
	public String getKey() {
		return "shape-" + anchor.getGroupId();
	}

	@Override
	public Drawable createDrawable(Context context) {
		return shape.createDrawable(context);
	}

	@Override
	public Rect getClipRect() {

		ShapeGeometry geometry = shape.getShape().getBoundingBox();
		// The clip is the bounding box size truncated to ints, placed at offset. For example, a
		// 100.7 × 50.2 box at (10, 20) gives [10, 20, 110, 70].
		Rect bounds = new Rect(0, 0, (int) geometry.width, (int) geometry.height);
		bounds.offset(offset.x, offset.y);
		return bounds;
	}
}
