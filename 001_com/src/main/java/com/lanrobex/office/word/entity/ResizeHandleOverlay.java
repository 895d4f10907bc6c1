/*
 * Draws the selection frame and handle icons for one ResizableEntity. From the entity's handle
 * points it takes the four corners and the rotate point, and derives the side midpoints and the
 * centre as integer averages of two corners. It strokes the frame plus a line from the top middle
 * to the rotate point. It then draws the handle drawable and its index number at each of the ten
 * handle positions. The handle rectangles are rebuilt on every draw, so they follow the entity's
 * latest points.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.layout.LayoutObject;

/**
 * 移动和大小调节指示元素
 */
public class ResizeHandleOverlay extends LayoutObject {
	/** 在移动过程中显示的点 */
	private ResizableEntity entity;

	/** 点附近的固定位置 */
	private final Rect[] handleRects = new Rect[10];

	/** 点是否允许改变 */
	private final boolean[] handleEnabled = { true, true, true, true, true,
			true, true, true, true, true };

	private final Paint paint = new Paint();

	private Drawable handleDrawable;

	private int handleWidth;
	private int handleHeight;

	public ResizeHandleOverlay(Drawable handleDrawable) {
		this.handleDrawable = handleDrawable;
		handleWidth = handleDrawable.getIntrinsicWidth();
		// Each handle rectangle takes this size, centred on its point.
		handleHeight = handleDrawable.getIntrinsicHeight();
	}

	public void setEntity(ResizableEntity resizableEntity) {
		this.entity = resizableEntity;
	}

	@Override
	public void draw(Canvas canvas) {
		// Identity check: the shared EmptyEntity means nothing is selected.
		if (entity == ResizableEntity.EmptyEntity.getInstance()) {
			return;
		}

		if (entity != null && !entity.getBounds().isEmpty()
				&& entity.getPoints() != null) {
			// The array must hold at least ten entries. Entries 0, 2, 4 and 6 are the corners, and
			// 9 is the rotate point. Midpoints use integer division: corners at x 10 and 21 give x
			// 15.
			final Point[] pointAry = entity.getPoints();

			// 左上角
			Point p0 = pointAry[0];
			// 右上角
			Point p2 = pointAry[2];
			// 左下角
			Point p6 = pointAry[6];
			// 右下角
			Point p4 = pointAry[4];
			// 旋转角
			Point p9 = pointAry[9];
			//中上角
			Point p1 = new Point((p0.x + p2.x) / 2,(p0.y + p2.y) / 2);
			//中下角
			Point p5 = new Point((p6.x + p4.x) / 2,(p6.y + p4.y) / 2);
			//中间
			Point p8 = new Point((p0.x + p4.x) / 2,(p0.y + p4.y) / 2);
			//左中角
			Point p7 = new Point((p0.x + p6.x) / 2,(p0.y + p6.y) / 2);
			//右中角
			Point p3 = new Point((p2.x + p4.x) / 2,(p2.y + p4.y) / 2);
			// 画控制框
			Path path = new Path();

			// 围成一个矩形
			// 左上角
			path.moveTo(p0.x, p0.y);
			// 右上角
			path.lineTo(p2.x, p2.y);
			// 右下角
			path.lineTo(p4.x, p4.y);
			// 左下角
			path.lineTo(p6.x, p6.y);
			// Closes the frame at the top-left corner. The next moveTo starts a separate segment,
			// so the rotate line is not joined to the frame.
			path.lineTo(p0.x, p0.y);

			// 中上角
			path.moveTo(p1.x, p1.y);
			// 旋转点
			path.lineTo(p9.x, p9.y);

			// The same paint strokes the frame and the index labels, so the digits come out as
			// green outlines at text size 30.
			paint.setColor(Color.GREEN);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setTextSize(30);

			canvas.drawPath(path, paint);

			/*
			 * 控制图标显示
			 */
			final int halfHeight = handleHeight / 2;
			// Each rectangle is centred on its point: a 20 by 20 drawable at (100, 50) gives left
			// 90, top 40, right 110, bottom 60.
			final int halfWidth = handleWidth / 2;

			// 位置下标，是和ExpandPosition中的index值对应的
			// 左上角TopLeft
			handleRects[0] = new Rect(p0.x - halfWidth, p0.y - halfHeight,
					p0.x + halfWidth, p0.y + halfHeight);

			// 中上角TopMid
			handleRects[1] = new Rect(p1.x - halfWidth, p1.y - halfHeight,
					p1.x + halfWidth, p1.y + halfHeight);

			// 右上角TopRight
			handleRects[2] = new Rect(p2.x - halfWidth, p2.y - halfHeight,
					p2.x + halfWidth, p2.y + halfHeight);

			// 右中点RightMid
			handleRects[3] = new Rect(p3.x - halfWidth, p3.y - halfHeight,
					p3.x + halfWidth, p3.y + halfHeight);

			// 右下角BottomRight
			handleRects[4] = new Rect(p4.x - halfWidth, p4.y - halfHeight,
					p4.x + halfWidth, p4.y + halfHeight);

			// 中下角BottomMid
			handleRects[5] = new Rect(p5.x - halfWidth, p5.y - halfHeight,
					p5.x + halfWidth, p5.y + halfHeight);
			
			// 左下角BottomLeft
			handleRects[6] = new Rect(p6.x - halfWidth, p6.y - halfHeight,
					p6.x + halfWidth, p6.y + halfHeight);

			//左中角LeftMid
			handleRects[7] = new Rect(p7.x - halfWidth, p7.y - halfHeight,
					p7.x + halfWidth, p7.y + halfHeight);
			
			//中间
			handleRects[8] = new Rect(p8.x - halfWidth, p8.y - halfHeight,
					p8.x + halfWidth, p8.y + halfHeight);
			
			// 旋转点Rotate
			handleRects[9] = new Rect(p9.x - halfWidth, p9.y - halfHeight,
					p9.x + halfWidth, p9.y + halfHeight);

			// Handles are drawn in index order, so where they overlap, later ones such as the
			// rotate point cover earlier ones.
			for (int i = 0; i < handleRects.length; ++i) {
				// 有些handle不允许移动
				if (handleEnabled[i] == false) {
					continue;
				}

				// One drawable serves every handle; its bounds are reset before each draw.
				handleDrawable.setBounds(handleRects[i]);
				handleDrawable.draw(canvas);

				// The text baseline is the rectangle's top edge, so the digit sits just above the
				// handle's top-left corner.
				canvas.drawText(String.format("%d", i), handleRects[i].left,
						handleRects[i].top, paint);
			}
		}
	}
}
