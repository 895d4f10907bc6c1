/*
 * A drawing record that reads one point and, when applied, extends or restarts the context's
 * current path at it. readRecord must run before applyTo or toString, because both of them read
 * the point.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.io.IOException;

/*************************************************************************************
 * 这个类的功能就是完成一条直线的描绘工作
 ************************************************************************************/
public class LineToRecord extends RecordAtom {
	protected Point point;

	/**
	 * Record type 54 is used when no type is given.
	 */
	public LineToRecord() {
		super(54);
	}

	public LineToRecord(int recType) {
		super(recType);
	}

	@Override
	public void applyTo(DrawingContext ctx) {
		// With no open path, the segment to the point is added to the current path and drawn at
		// once. A new path starting at the point then replaces it, so the next segment begins
		// there.
		if (!ctx.isPathOpen()) {
			if (ctx.getCurrentPath() == null) {
				Log.w("MFWARN", "file corrupted? lineTo cannot be displayed");
			} else {
				//path.lineTo(float x, float y)：添加上一个点到坐标为(x,y)点的线段。
				ctx.getCurrentPath().lineTo(point.x, point.y);
				ctx.drawPath(ctx.getCurrentPath());
			}
			Path path = new Path();
			//使用这个方法后，当你在次使用lineTo(x,y)或moveTo(x,y)画线或移动画笔的时候，线段将以(x,y)点为起点。
			path.moveTo(point.x, point.y);
			ctx.setCurrentPath(path);
		} else {
			if (ctx.getCurrentPath() == null) {
				ctx.setCurrentPath(new Path());
			}
			//path.lineTo(float x, float y)：添加上一个点到坐标为(x,y)点的线段。
			ctx.getCurrentPath().lineTo(point.x, point.y);
		}
	}

	@Override
	public void readRecord(StreamReader buffRead, int recLen) throws IOException {
		point = buffRead.readPointB();
	}

	@Override
	public String toString() {
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}
}
