package com.lanrobex.chart.plot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.chart.Legend;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for all plots. Subclasses do the layout and drawing in draw, and fill legendItems while
 * drawing, so getLegend reflects the most recent draw.
 */
public abstract class Plot {
	/**
	 * ValueAxisPlot treats an area whose width or height is at or below these values as empty and
	 * skips layout for it.
	 */
	public static final int MINIMUM_WIDTH_TO_DRAW = 10;
	public static final int MINIMUM_HEIGHT_TO_DRAW = 10;
	
	
	/** The paint used to draw the "no data" message. */
	private transient Paint noDataMessagePaint = new Paint();
	{
		noDataMessagePaint.setColor(Color.RED);
	}
	
	private transient Paint outlinePaint;
	private transient Paint backgroundPaint;
	private transient Bitmap backgroundImage;
	
	public abstract void draw(Canvas canvas, Rect area, PlotRenderingInfo info);
	
	/** A flag that controls whether or not the outline for the plot is drawn. */
	private boolean outlineVisible = true;
	/** 边框是否实线 */
	private boolean outlineStroke = true;
	
	/**
	 * Legend text mapped to color. A repeated key overwrites the earlier color, and HashMap keeps
	 * no insertion order.
	 */
	protected Map<String, Integer> legendItems = new HashMap<String, Integer>();
	public abstract Legend getLegend();
	
	/** The message displayed when there is no data to report. */
	private String noDataMessage = "no data";
	
	/**
	 * Fills the specified area with the background paint and, if an image has been specified, renders
	 * the image into the specified area.
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param area
	 *            the area.
	 */
	protected void fillBackground(Canvas g2, Rect area) {
		// Always VERTICAL. Here orientation is only null-checked and does not change how the fill
		// is done.
		this.fillBackground(g2, area, PlotOrientation.VERTICAL);
		this.drawBackgroundImage(g2, area);
	}
	
	/**
	 * Fills the specified area with the background paint.
	 * 
	 * @param canvas
	 *            the graphics device.
	 * @param area
	 *            the area.
	 * @param orientation
	 *            the plot orientation.
	 */
	protected void fillBackground(Canvas canvas, Rect area, PlotOrientation orientation) {
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (this.backgroundPaint != null) {
			Paint paint = this.backgroundPaint;
			paint.setStyle(Paint.Style.FILL);
			// The clip must come first, because drawColor fills the whole current clip. There is
			// no save/restore, so the clip stays on the canvas after this returns.
			canvas.clipRect(area);
			canvas.drawColor(paint.getColor());
		}
	}
	
	/**
	 * Draws the background image (if there is one) scaled to the specified area.
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param area
	 *            the area.
	 */
	public void drawBackgroundImage(Canvas g2, Rect area) {
		if (this.backgroundImage != null) {
			Paint paint = this.backgroundPaint;
			// A null source rect scales the whole bitmap into area. backgroundPaint may be null,
			// which Canvas.drawBitmap accepts.
			g2.drawBitmap(backgroundImage, null, area, paint);
			
		}
	}
	
	/**
	 * Draws the plot's outline (if any).
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param area
	 *            the area.
	 */
	public void drawOutline(Canvas g2, Rect area) {
		if (this.outlineVisible && this.outlinePaint != null) {
			Paint paint = this.outlinePaint;
			if (outlineStroke) {
				// This changes outlinePaint itself, so the STROKE style stays on it for any other
				// use.
				this.outlinePaint.setStyle(Paint.Style.STROKE);
			}
			g2.drawRect(area, paint);
		}
	}
	
	/**
	 * Draws a message indicating that there is no data to display.
	 * 
	 * @param g2
	 *            the graphics device (<code>null</code> not permitted).
	 * @param area
	 *            the area inside which the message should be drawn.
	 */
	protected void drawNoDataMessage(android.graphics.Canvas g2, android.graphics.Rect area) {
		// The save/restore pair keeps the clip to area from leaking into later drawing.
		g2.save();
		g2.clipRect(area);
		String message = this.noDataMessage;
		if (message != null) {
			android.graphics.Paint paint = this.noDataMessagePaint;
			// The anchor is the center of area. Where the text lies around it depends on the
			// paint's text alignment.
			g2.drawText(message,
			area.left + area.width() / 2, area.top + area.height() / 2, paint);
		}
		g2.restore();
	}
}
