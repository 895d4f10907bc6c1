/*
 * Draws a shape at its scaled offset and size. First comes the fill, either as a rectangle or as a
 * recorded path scaled to the shape, then an optional outline, then the text body at the shape's
 * corner. setInheritedPrs copies unset geometry and paragraph values from a reference shape.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.edit.ppt03.util.DrawingPainter;

/*
 * 形状元素（sp）
 */
public class Shape extends DrawableElement {
	public Shape(DrawableElement parent) {
		super(parent);
	}

	/**
	 * An empty path means the fill is a plain rectangle.
	 */
	String path = "";
	int lnWidth = 0;
	int lnColor;
	Object fillObject;
	TextBody txBody;

	public void setLine(int width, int lnColor) {
		this.lnWidth = width;
		this.lnColor = lnColor;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		int x = startX + this.getOffsetX();
		int y = startY + this.getOffsetY();
		int width = this.getWidth();
		int height = this.getHeight();
		if (width == 0 || height == 0)
			return;
		Paint shapeBGPaint = new Paint();
		Rect shapeFillRect = new Rect(x, y, x + width, y + height);
		
		if (fillObject != null) {
			if (fillObject instanceof Bitmap) {
				Bitmap pictureFill = (Bitmap) fillObject;
				page.drawBitmap(pictureFill, null, shapeFillRect, shapeBGPaint);
				// After a bitmap fill the paint is made transparent, so the rectangle or path
				// drawn next adds nothing over the image.
				shapeBGPaint.setColor(Color.TRANSPARENT);
				
			} else if (fillObject instanceof Integer) {
				shapeBGPaint.setStyle(Style.FILL);
				shapeBGPaint.setColor(0xff000000 | ((Integer)fillObject).intValue());
				
			}
		}
		else {
			shapeBGPaint.setColor(Color.TRANSPARENT);
		}
		
		if (!path.equals("")) {
			// 先按路径原始尺寸录制，再缩放到形状大小
			Log.i("", path);
			android.graphics.Picture temPic = new android.graphics.Picture();
			// DrawingPainter reports the path's extents, and the recorded picture is scaled from
			// those to the shape: a 200 by 100 path in a 400 by 50 shape scales by 2 and 0.5.
			Canvas backMLCanvas = temPic.beginRecording(0, 0);
			shapeBGPaint.setStyle(Paint.Style.FILL);
			DrawingPainter drawingPainter = new DrawingPainter(path,
					backMLCanvas, shapeBGPaint);
			drawingPainter.executeDrawing();
			temPic.endRecording();
			int maxWidth = drawingPainter.getMaxWidth();
			int maxHeight = drawingPainter.getMaxHeight();
			page.save();
			page.translate(x, y);
			page.scale((float) this.getWidth() / (float) maxWidth,
					(float) this.getHeight() / (float) maxHeight);
			temPic.draw(page);
			page.restore();
		} else {
			page.drawRect(shapeFillRect, shapeBGPaint);
		}
		Paint lnPaint = new Paint();
		if (lnWidth > 0) {
			Rect shapeRect = new Rect(x, y, x + width, y + height);
			lnPaint.setColor(0xff000000 | lnColor);
			lnPaint.setStyle(Style.STROKE);
			// EMU 转像素
			lnPaint.setStrokeWidth(lnWidth / 12700);
			page.drawRect(shapeRect, lnPaint);
		}
		txBody.draw(x, y, page);
	}
	public void setTextBody(Shape parent, TextBody textBody) {
		this.txBody = textBody;
		this.txBody.parent = parent;
	}
	public TextBody getTxBody() {
		return txBody;
	}

	public void setTxBody(TextBody txBody) {
		this.txBody = txBody;
	}

	public void setFillObject(Object fillObject) {
		this.fillObject = fillObject;
	}

	/**
	 * Each raw value that is still zero takes the reference shape's value, so explicit settings
	 * win; indent, unlike the others, is always replaced, using refShape's getIndent result.
	 */
	public void setInheritedPrs(Shape refShape) {
		if (refShape != null) {
			if (this.width == 0)
				this.width = refShape.width;
			if (this.height == 0)
				this.height = refShape.height;
			if (this.offsetX == 0)
				this.offsetX = refShape.offsetX;
			if (this.offsetY == 0)
				this.offsetY = refShape.offsetY;
			if (this.algn == 0)
				this.algn = refShape.algn;
			if (this.marL == 0)
				this.marL = refShape.marL;
			if (this.marR == 0)
				this.marR = refShape.marR;
			this.indent = refShape.getIndent();
		}
	}
}
