/*
 * Wraps a ShapeProperty and derives drawable geometry from it: size, offsets, rotation and flips
 * come from its transform, converted with UnitConverter. getBoundingBox applies flip, move and
 * rotation in a Matrix to find the axis-aligned box. getCornerPoints reuses that box to place the
 * transformed corners relative to wordX and wordY, the absolute position set by setWordPosition.
 * Subclasses define single or group structure and copying, and clone just calls copy.
 */
package com.lanrobex.office.word.content;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.geometry.CustomShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 描述一个形状的对象<br/>
 * 
 * 图形 (Shape) -- sp
 * 
 */
public abstract class Shape implements Serializable,Cloneable {

	private static final long serialVersionUID = -3474018467825835973L;

	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copy();
	}

	protected ShapeProperty shapeProperty;

	/**
	 * Shape在纸张上的绝对位置
	 */
	protected float wordX;
	protected float wordY;

	public Shape(ShapeProperty shapeProperty) {
		this.shapeProperty = shapeProperty;
	}

	public ShapePropertyType getShapePropertyType() {
		return shapeProperty.getShapePropertyType().getValue();
	}

	public boolean isCustom() {
		return CustomShapeProperty.class.isInstance(shapeProperty);
	}

	public boolean hasAroundType() {
		// Check this before calling getAroundType, which calls getValue on the around type
		// directly.
		return shapeProperty.getShapeTransform().getAroundType() != null;
	}

	public String getName() {
		return shapeProperty.getShapeId().getValue();
	}

	public String getDescription() {
		return shapeProperty.getShapeName();
	}

	public short getLayer() {
		return shapeProperty.getShapeType();
	}

	public ShapeAroundType getAroundType() {
		return shapeProperty.getShapeTransform()
				.getAroundType().getValue();
	}

	public LockProperty getLock() {
		return shapeProperty.getShapeProtection();
	}

	public TransformProperty getTransform() {
		return shapeProperty.getShapeTransform();
	}

	public Geometry getGeometry() {
		return shapeProperty.toGeometry();
	}

	public GeometryProperty getGeometryProperty() {
		return shapeProperty.toGeometryProperty();
	}

	public FillProperty getFill() {
		return shapeProperty.getShapeFill();
	}

	public LineProperty getLine() {
		return shapeProperty.getShapeOutline();
	}

	public ShapeProperty getShapeProperty() {
		return shapeProperty;
	}

	public void setStringProperty(StringProperty stringProperty) {
		shapeProperty.setShapeId(stringProperty);
	}

	public void setWidth(WidthProperty width) {
		shapeProperty.setTransformWidth(width);
	}

	/**
	 * Writes the transform height.
	 */
	public void setLineWidth(WidthProperty height) {
		shapeProperty.setTransformHeight(height);
	}

	public void setRotation(DegreeProperty rotation) {
		shapeProperty.setTransformRotation(rotation);
	}

	/**
	 * Sets the horizontal flip, while setOption below sets the vertical flip.
	 */
	public void setFlag(BooleanProperty flag) {
		shapeProperty.setTransformHorizontalFlip(flag);
	}

	public void setOption(BooleanProperty option) {

		shapeProperty.setTransformVerticalFlip(option);
	}

	/**
	 * getCornerPoints treats this position as the top-left corner of the bounding box.
	 */
	public void setWordPosition(float x, float y) {
		this.wordX = x;
		this.wordY = y;
	}

	public float getWordX() {
		return wordX;
	}

	public float getWordY() {
		return wordY;
	}

	/**
	 * 计算图形旋转,翻转后的四个角点的值
	 */
	public float[] getCornerPoints() {
		Matrix matrix = new Matrix();
		// 1.基本位置信息
		float offsetX = getOffsetX();
		float offsetY = getOffsetY();
		float width = getWidth();
		float height = getHeight();
		float rotate = getRotation();
		matrix.reset();
		// 2.1 处理翻转
		if (isHorizontalFlip() && width > 0) {
			matrix.postScale(-1, 1, width / 2, 0);
		}
		if (isVerticalFlip() && height > 0) {
			matrix.postScale(1, -1, 0, height / 2);
		}
		// Order matters: the shape is moved to its offset first and then rotated about its own
		// centre, so the rotation never shifts that centre.
		matrix.postTranslate(offsetX, offsetY);
		// 2.2 处理旋转
		matrix.postRotate(rotate, offsetX + width / 2, offsetY + height / 2);
		// 3.还原成世界坐标
		ShapeGeometry rect = getBoundingBox();
		// This moves the shape centre to wordX and wordY plus half the bounding box size, so wordX
		// and wordY act as the box's top-left corner.
		float x_ = wordX + rect.width / 2L - (offsetX + width / 2);
		float y_ = rect.height / 2L + wordY - (offsetY + height / 2);
		matrix.postTranslate(x_, y_);
		// 4.得到转化后的角点
		float[] points = new float[] { 0, 0, width, 0, 0, height, width,
				height, width / 2, -50 };
		matrix.mapPoints(points);
		return points;
	}

	/**
	 * 计算图形的外包围矩形核心作用是考虑旋转和翻转
	 */
	public ShapeGeometry getBoundingBox() {
		Matrix matrix = new Matrix();
		// 1.基本位置信息
		float offsetX = getOffsetX();
		float offsetY = getOffsetY();
		float width = getWidth();
		float height = getHeight();
		float rotate = getRotation();
		// 2.没有旋转，和翻转的信息直接返回
		if (!isHorizontalFlip() && !isVerticalFlip() && getRotation() == 0) {
			Rectangle2D.Double rect = new Rectangle2D.Double(offsetX, offsetY,
					width, height);
			return rect.toShapeGeometry();
		}
		matrix.reset();
		// 3.1 处理翻转
		if (isHorizontalFlip() && width > 0) {
			matrix.postScale(-1, 1, width / 2, 0);
		}
		if (isVerticalFlip() && height > 0) {
			matrix.postScale(1, -1, 0, height / 2);
		}
		matrix.postTranslate(offsetX, offsetY);
		// 3.2 处理旋转
		matrix.postRotate(rotate, offsetX + width / 2, offsetY + height / 2);
		// 3.3 求外包矩形长宽
		RectF rect = new RectF(offsetX, offsetY, offsetX + width, offsetY
				+ height);
		RectF result = new RectF();
		// mapRect stores the axis-aligned bounds of the mapped corners. For example, a shape 100
		// by 40 at offset 0,0 rotated 90 about 50,20 gives left 30, top -30, width 40 and height
		// 100.
		matrix.mapRect(result, rect);
		offsetX = result.left;
		offsetY = result.top;
		width = result.width();
		height = result.height();
		Rectangle2D.Double rect2 = new Rectangle2D.Double(offsetX, offsetY,
				width, height);
		return rect2.toShapeGeometry();
	}

	public long getWidth() {
		// Height and both offsets also go through convertWidth.
		return UnitConverter.convertWidth(getTransform().getWidth());
	}

	public long getHeight() {
		return UnitConverter.convertWidth(getTransform().getHeight());
	}

	public long getOffsetX() {
		return UnitConverter.convertWidth(getTransform().getOffsetX());
	}

	public long getOffsetY() {
		return UnitConverter.convertWidth(getTransform().getOffsetY());
	}

	public long getInnerX() {
		return UnitConverter.convertWidth(getTransform().getChildOffsetX());
	}

	public long getInnerY() {
		return UnitConverter.convertWidth(getTransform().getChildOffsetY());
	}

	public float getRotation() {
		// The stored value is divided by 60000, and postRotate and isRotated90 use the result as
		// degrees.
		return getTransform().getRotation().getValue() / 60000;
	}

	public boolean isHorizontalFlip() {
		return getTransform().getHorizontalFlip().getValue();
	}

	public boolean isVerticalFlip() {
		return getTransform().getVerticalFlip().getValue();
	}

	/**
	 * 是否被旋转90° 或者270°
	 */
	public boolean isRotated90() {
		float rotation = getRotation();
		boolean flipH = isHorizontalFlip(), flipV = isVerticalFlip();
		// The result is true strictly inside 45 to 135 or 225 to 315. At exactly 45 or 225 it is
		// true only when both flips match, and at 135 or 315 only when they differ. For example,
		// 45 with no flips is true, and 45 with only a horizontal flip is false. Negative angles
		// or angles above 360 never match.
		return 45 < rotation && rotation < 135 || 225 < rotation
				&& rotation < 315 || flipH && flipV
				&& (rotation == 45 || rotation == 225) || !flipH && !flipV
				&& (rotation == 45 || rotation == 225) || flipH && !flipV
				&& (rotation == 135 || rotation == 315) || !flipH && flipV
				&& (rotation == 135 || rotation == 315);
	}

	/**
	 * 得到子节点
	 */
	public abstract List<Shape> getChildren();

	/**
	 * 是否是叶子
	 */
	public abstract boolean isSingle();

	/**
	 * 是否是分组
	 */
	public abstract boolean isGroup();

	public abstract Shape copy() throws CloneNotSupportedException;
	
}
