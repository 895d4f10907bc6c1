/*
 * Lays out and paints a chart box on an Android Canvas. It draws a filled background and border, a
 * title band at the top, and a plot area owned by an AxisBase. Header text is centred below the
 * plot and footer text sits beside its left edge. Axis labels go in a strip below the plot in a
 * tall box and to its right in a wide box. setBounds carves the plot rectangle out of the box, and
 * the reserved sizes depend on the box shape and on whether header and footer texts are set.
 */
package com.lanrobex.office.excel.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class ChartLabelBox {

	protected int fillColor = Color.WHITE;

	protected Rect bounds = new Rect(0, 0, 0, 0);

	protected AxisBase plotFrame = new AxisBase();

	protected int headerColor = Color.BLACK;

	protected String headerText;

	protected String footerText;

	protected String titleText = null;

	protected int titleColor = Color.BLACK;

	/**
	 * Passed as is to DrawContext.setTextStyle; the default -1 stays until a chart supplies a
	 * style.
	 */
	protected int titleStyle = -1;

	public ChartLabelBox() {
		super();
		plotFrame.setBounds(bounds);
		headerText = null;
		footerText = null;
	}

	/**
	 * The painting order sets the layering: background, border, title, plot, then header, footer
	 * and labels on top.
	 */
	public void draw(Canvas canvas) {
		DrawContext context = new DrawContext(canvas);
		drawBackground(context);
		context.drawBorder(bounds, Color.BLACK);
		drawTitle(context);
		plotFrame.draw(canvas);
		drawHeader(context);
		drawFooter(context);
		drawFrame(context);
	}

	public void drawBackground(DrawContext canvas) {
		canvas.fillRect(bounds, fillColor);
	}

	/**
	 * A tall or square box puts the label strip along the bottom, headerHeight high. A wide box
	 * puts it right of the plot, shifted by the footer size and starting below the top band.
	 */
	public void drawFrame(DrawContext canvas) {
		if (plotFrame != null) {
			Rect frame = new Rect();
			if (bounds.width() <= bounds.height()) {
				frame.left = bounds.left + 2;
				frame.right = bounds.right - 4;
				frame.top = (int) (bounds.bottom - headerHeight());
				frame.bottom = bounds.bottom - 2;
			} else {
				frame.left = plotFrame.getBounds().right + 2 + (int) footerSize();
				frame.right = bounds.right - 2;
				frame.top = (int) (bounds.top + footerHeight());
				frame.bottom = bounds.bottom - 2;
			}
			plotFrame.drawLabels(canvas.canvas, frame, 1);
		}
	}

	/**
	 * The title band spans footerHeight minus 2 from the top. For a 600x300 box footerHeight is
	 * 300/6+2 = 52, so the band is 50 high, the text size is 50*3/8 = 18 and the text is shifted
	 * down by 50/7 = 7.
	 */
	public void drawTitle(DrawContext canvas) {
		if (titleText != null) {
			Rect title = new Rect();
			title.left = bounds.left + 2;
			title.right = bounds.right - 4;
			title.top = bounds.top + 2;
			title.bottom = title.top - 2;
			title.bottom += footerHeight();
			canvas.save();
			if (bounds.width() <= bounds.height()) {
				canvas.setTextSize(title.height() / 4);
			} else {
				canvas.setTextSize(title.height() * 3 / 8);
			}
			title.top += title.height() / 7;
			canvas.setTextStyle(titleStyle);
			canvas.setTextColor(titleColor);
			canvas.drawTextInRect(titleText, title, 1);
		}
	}

	public void drawHeader(DrawContext canvas) {
		if (headerText != null && plotFrame != null) {
			float size = headerSize();
			canvas.save();
			canvas.setTextSize(size);
			canvas.setTextColor(headerColor);
			// The baseline sits one text size below the plot, adjusted by the ascent from
			// DrawContext; x centres the measured text across the plot width.
			float offset = canvas.getAscent();
			float x = plotFrame.getBounds().left
					+ (plotFrame.getBounds().width() - canvas
							.measureText(headerText)) / 2;
			canvas.drawText(headerText, x, plotFrame.getBounds().bottom + size
					- offset);
		}
	}

	public void drawFooter(DrawContext canvas) {
		if (footerText != null && plotFrame != null) {
			float size = footerSize();
			canvas.save();
			canvas.setTextSize(size);
			canvas.setTextColor(headerColor);
			float offset = canvas.getAscent();
			// y is taken from the plot height minus the text's measured width, centring the text
			// along the plot's left edge. The footer also uses headerColor.
			float y = plotFrame.getBounds().bottom
					- (plotFrame.getBounds().height() - canvas
							.measureText(footerText)) / 2;
			canvas.drawTextClipped(footerText, plotFrame.getBounds().left
					- offset + 1, y);
		}
	}

	/**
	 * Space reserved under the plot: a sixth of the height for tall or square boxes and 1 pixel
	 * for wide ones. The division is integer, so a height of 100 gives 16.
	 */
	protected float headerHeight() {
		float h = 1;
		if (bounds.width() <= bounds.height()) {
			h = bounds.height() / 6;
		}
		return h;
	}

	/**
	 * Space reserved above the plot for the title: a sixth of the height plus 2, for example 18
	 * for a height of 100.
	 */
	protected float footerHeight() {
		return bounds.height() / 6 + 2;
	}

	/**
	 * Text size for the header: a twenty-fifth of the smaller side, or 0 when there is no header,
	 * so no room is reserved.
	 */
	protected float headerSize() {
		float h = 0;
		if (headerText != null) {
			h = bounds.height() / 25;
			if (bounds.width() < bounds.height())
				h = bounds.width() / 25;
		}
		return h;
	}

	protected float footerSize() {
		float h = 0;
		if (footerText != null) {
			h = bounds.height() / 25;
			if (bounds.width() < bounds.height())
				h = bounds.width() / 25;
		}
		return h;
	}

	/**
	 * For a 600x300 box the plot loses 52 at the top and 1 at the bottom. It then loses a third of
	 * the width (200) on the right for labels, and footerSize and headerSize (12 each when those
	 * texts are set).
	 */
	public void setBounds(Rect rect) {
		bounds.set(rect);
		Rect plotBounds = new Rect(bounds);
		plotBounds.top += footerHeight();
		plotBounds.bottom -= headerHeight();
		if (bounds.width() <= bounds.height()) {
			plotFrame.horizontal = false;
		} else {
			plotBounds.right -= bounds.width() / 3;
			plotFrame.horizontal = true;
		}
		plotBounds.left += footerSize();
		plotBounds.bottom -= headerSize();
		plotFrame.setBounds(plotBounds);
		plotFrame.layout();
	}

	public void setFrameColor(int color) {
		if (plotFrame != null) {
			plotFrame.setColor(color);
		}
	}

	public void setFrameStyle(int style) {
		if (plotFrame != null) {
			plotFrame.setStyle(style);
		}
	}

	public void setTitle(String title) {
		this.titleText = null;
		if (title != null) {
			titleText = new String(title);
		}
	}

	/**
	 * Empty strings are stored as null, so an empty header reserves no space and is not drawn;
	 * setTitle, by contrast, keeps an empty title.
	 */
	public void setHeader(String header) {
		this.headerText = null;
		if (header != null) {
			if (header.length() > 0) {
				headerText = new String(header);
			}
		}
	}

	public void setFooter(String footer) {
		this.footerText = null;
		if (footer != null) {
			if (footer.length() > 0) {
				footerText = new String(footer);
			}
		}
	}

	public int getPlotWidth() {
		return plotFrame != null ? plotFrame.getPlotWidth() : 0;
	}

	public int getPlotHeight() {
		return plotFrame != null ? plotFrame.getPlotHeight() : 0;
	}
}
