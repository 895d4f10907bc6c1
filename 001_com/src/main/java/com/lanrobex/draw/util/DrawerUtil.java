/*
 * Turns arc and quarter-ellipse commands into android Path calls while keeping the
 * PathDescriptor's current point at each segment's end, so the next segment starts there. arcto
 * converts two direction points around an ellipse's bounding box into Android's start angle and
 * sweep. qxqy builds a cubic Bézier whose tangent is horizontal at one end and vertical at the
 * other.
 */
package com.lanrobex.draw.util;

import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.draw.entity.PathDescriptor;

public class DrawerUtil {
	/*
	 * 在矩形(ox,oy)-(width,height)内切的椭圆上，从开始点(xStart,yStart)对应的角度画弧到结束点(xEnd,yEnd)对应的角度
	 */
	// 绘制arc和at和wr和wa时的3点即无xy但有start end(xStart,yStart),(xEnd,yEnd)
	public static void arcto(float ox, float oy, float width, float height,
		float xStart, float yStart, float xEnd, float yEnd, Path path,
		boolean clockwise, boolean newPath, PathDescriptor descript) {
		// RectF takes left, top, right and bottom, so width and height act here as the right and
		// bottom coordinates, and the centre is the midpoint of the two corners.
		RectF oval = new RectF(ox, oy, width, height);

		float xCenter = (ox + width) / 2;
		float yCenter = (oy + height) / 2;

		// Only the direction of each point from the centre is used; the angles below come from
		// these offsets.
		float startX = xStart - xCenter;
		float startY = yStart - yCenter;
		float endX = xEnd - xCenter;
		float endY = yEnd - yCenter;
		descript.setCurrentX(xEnd);
		descript.setCurrentY(yEnd);

		// startAngle
		float startAngle;
		float endAngle;
		// Angles are measured counterclockwise with y pointing up (hence the negated y) and kept
		// in [0, 2π). For x > 0, atan is wrapped if negative; x == 0 gives 90° or 270°; x < 0 adds
		// the π correction. Example: offset (10, -10), above and right on screen, gives atan(1) =
		// 45°.
		if (startX > 0) {
			startAngle = (float) Math.atan(-startY / startX);
			// 如果start角度小于0,则弧度值为正值但大于360度
			if (startAngle < 0) {
				startAngle += (float) (2 * Math.PI);
			}
		} else {
			if (startX == 0) {
				if (startY > 0) {
					startAngle = (float) (Math.PI + Math.PI / 2);
				} else {
					startAngle = (float) (Math.PI / 2);
				}
			} else {
				startAngle = (float) Math.PI - (float) Math
					.atan((-startY) / -startX);
			}
		}
		// endAngle
		if (endX > 0) {
			endAngle = (float) Math.atan(-endY / endX);
			// 如果end角度小于0,则弧度值为正值但大于360度
			if (endAngle < 0) {
				endAngle += (float) (2 * Math.PI);

			}
			// An end exactly on the positive x axis is taken as 360° instead of 0°; the start
			// angle is not adjusted this way.
			if (endAngle == 0) {
				endAngle = (float) (2 * Math.PI);
			}
		} else {
			if (endX == 0) {
				if (endY > 0) {
					endAngle = (float) (Math.PI + Math.PI / 2);
				} else {
					endAngle = (float) (Math.PI / 2);
				}
			} else {
				endAngle = (float) Math.PI - (float) Math
					.atan((-endY) / (-endX));
			}
		}

		// 转换为度
		startAngle = startAngle * (float) (180 / Math.PI);
		endAngle = endAngle * (float) (180 / Math.PI);

		// Sweep is the positive gap going the requested way. Example: with start 45° and end 135°,
		// counterclockwise gives 90° and clockwise gives 360 - 90 = 270°.
		float swipepAngle;
		if (endAngle > startAngle) {
			if (clockwise) {
				swipepAngle = 360 - (endAngle - startAngle);
			} else {
				swipepAngle = endAngle - startAngle;
			}
		} else {
			if (clockwise) {
				swipepAngle = startAngle - endAngle;
			} else {
				swipepAngle = 360 - (startAngle - endAngle);
			}
		}

		// Android measures angles clockwise with y pointing down, so 45° becomes 315°, and a
		// counterclockwise sweep is negated below, e.g. 90° becomes -90°.
		startAngle = 360 - startAngle;

		if (!clockwise) {
			swipepAngle = -swipepAngle;
		}

		// arcTo adds a line from the path's last point to the arc start, or a move if the path is
		// empty, so consecutive segments stay connected.
		path.arcTo(oval, startAngle, swipepAngle);
	}

	// Qx/Qy曲线
	public static void qxqy(float x, float y, Path path, boolean isQx,
		PathDescriptor descript) {
		// The curve starts at the stored current point, which is then moved to the target so the
		// next segment begins where this one ends.
		float x0 = descript.getCurrentX();
		float y0 = descript.getCurrentY();
		float x3 = x;
		float y3 = y;
		descript.setCurrentX(x);
		descript.setCurrentY(y);
		// Horizontal offsets use the horizontal distance, vertical offsets the vertical distance.
		float delta = Math.abs(x0 - x3);
		float deltaY = Math.abs(y0 - y3);
		// 用三次贝塞尔曲线近似四分之一椭圆时控制点的比例系数
		float B = 0.551784f;
		float x1 = x0, y1 = y0, x2 = x3, y2 = y3;
		// Example: QX from (0, 0) to (100, 50) gives x1 = 100 × 0.551784 ≈ 55.18 and y1 = 0; x2 =
		// 100 and y2 = 50 − 50 × 0.551784 ≈ 22.41. If start and end share a coordinate, signum is
		// 0 and that control point sits on its endpoint.
		if (isQx) {
			// QX: 第一个控制点与开始点同高，水平方向偏移
			x1 = x0 + delta * B * Math.signum(x3 - x0);
			y1 = y0;
			// QX: 第二个控制点与结束点左右坐标相等，竖直方向偏移
			x2 = x3;
			y2 = y3 + deltaY * B * Math.signum(y0 - y3);
		} else {// QY
			// QY: 第一个控制点与开始点左右坐标相等，竖直方向偏移
			x1 = x0;
			y1 = y0 + deltaY * B * Math.signum(y3 - y0);
			// QY: 第二个控制点与结束点同高，水平方向偏移
			x2 = x3 + delta * B * Math.signum(x0 - x3);
			y2 = y3;
		}
		Log.e("star", String.format(
			"x0 %f, y0 %f, x1 %f, y1, %f, x2 %f, y2 %f, x3 %f, y3 %f", x0, y0,
			x1, y1, x2, y2, x3, y3));

		path.cubicTo(x1, y1, x2, y2, x3, y3);
	}

}
