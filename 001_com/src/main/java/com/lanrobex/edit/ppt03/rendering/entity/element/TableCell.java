/*
 * Represents one table cell that paints its fill, its four edge lines and its text at a given
 * offset. Setters store the merge flags, the spans, a fill that is either a Bitmap or an Integer
 * color, and per-side borders built from two-element arrays. Of these, draw reads only the merge
 * flags, the fill, the borders and the text body; the spans are not read by draw. draw calls
 * textBody.draw unconditionally, so setTextBody must be called before a cell is drawn.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TableCell extends DrawableElement {
	
	/**
	 * When either merge flag is true, draw paints nothing at all for this cell.
	 */
	boolean hMerge;
	boolean vMerge;
	
	int gridSpan;
	int rowSpan;
	
	LineBorder leftBorder;
	LineBorder rightBorder;
	LineBorder topBorder;
	LineBorder bottomBorder;
	

	boolean isMerged;
	
	// Either a Bitmap or an Integer color
	private Object fillObj = null;
	
	/**
	 * Holds one edge's opaque color and stroke width.
	 */
	private class LineBorder {
		
		private int fillColor;		
		private int width;
		
		private LineBorder(int fillColr, int width) {
			// OR-ing in 0xFF000000 forces full alpha, so a plain RGB value such as 0x00FF00
			// becomes 0xFF00FF00, and any alpha passed in is replaced by opaque.
			this.fillColor = 0xFF000000 | fillColr;
			this.width = width;
		}
	}
	
	TextBody textBody;
	
	int indexInRow;
	
	public TableCell(DrawableElement parent, int indexInRow) {
		super(parent);
		this.indexInRow = indexInRow;
	}
	
	/**
	 * Also makes this cell the body's parent; a null argument fails at the setParent call.
	 */
	public void setTextBody(TextBody textBody) {
		this.textBody = textBody;
		this.textBody.setParent(this);
	}
	
	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}
	
	public void setGridSpan(int gridSpan) {
		this.gridSpan = gridSpan;
	}
	
	public void setvMerge(boolean vMerge) {
		this.vMerge = vMerge;
	}
	
	public void sethMerge(boolean hMerge) {
		this.hMerge = hMerge;
	}

	public void setFillObject(Object object) {
		this.fillObj = object;
	}
	
	/**
	 * border[0] is the color and border[1] the stroke width, so the array needs at least two
	 * entries; the other three side setters follow the same layout.
	 */
	public void setLeftBorder(final int[] border) {
		this.leftBorder = new LineBorder(border[0], border[1]);
	}
	
	public void setRightBorder(final int[] border) {
		this.rightBorder = new LineBorder(border[0], border[1]);
	}
	
	
	public void setTopBorder(final int[] border) {
		this.topBorder = new LineBorder(border[0], border[1]);
	}  
	
	public void setBottomBorder(final int[] border) {
		this.bottomBorder = new LineBorder(border[0], border[1]);
	}
	
	/**
	 * A side with no border becomes opaque black with stroke width 0, which Android draws as a
	 * one-pixel hairline whatever the canvas scale.
	 */
	private void drawBorder(Canvas canvas, Paint paint, LineBorder border, int x0, int y0, int x1, int y1) {
		paint.setColor(border != null ? border.fillColor : 0xFF000000);
		paint.setStrokeWidth(border != null ? border.width : 0);
		canvas.drawLine(x0, y0, x1, y1, paint);
	}
	
	@Override
	public void draw(int offsetX, int offsetY, Canvas canvas) {
		
		// A fresh Paint on each call keeps the color and style set for one cell from carrying over
		// to the next.
		Paint paint = new Paint();

		
		if(!vMerge && !hMerge) {
			
			// The rectangle runs from the offset to the offset plus the size; for example, offset
			// (10,20) with size 50x30 gives Rect(10,20,60,50).
			int width = getWidth();
			int height = getHeight();
			
			int left = offsetX;
			int right = offsetX + width;
			int top = offsetY;
			int bottom = offsetY + height;
			
			Rect rect = new Rect(left, top, right, bottom);
			
			//填充
			if(fillObj instanceof Bitmap) {
				Bitmap b = (Bitmap)fillObj;
				// A null source rectangle stretches the whole bitmap over the cell.
				canvas.drawBitmap(b, null, rect, paint);
			}else if(fillObj instanceof Integer) {
				Integer colrObj = (Integer)fillObj;
				// The stored color is forced opaque, in the same way as the border colors.
				paint.setColor(0xFF000000 | colrObj);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(rect, paint);				
			}
			
			//线条
			paint.setStyle(Paint.Style.STROKE);
			// The outline is drawn after the fill so the fill cannot cover it. Each side uses its
			// configured border, or a thin black line when none is set.
			drawBorder(canvas, paint, leftBorder, left, top, left, bottom);
			drawBorder(canvas, paint, rightBorder, right, top, right, bottom);
			drawBorder(canvas, paint, topBorder, left, top, right, top);
			drawBorder(canvas, paint, bottomBorder, left, bottom, right, bottom);
			
			// The text is drawn last, so it sits above both the fill and the lines.
			this.textBody.draw(offsetX, offsetY, canvas);
			
			
		}
	}

}
