/*
 * Draws a cell as a filled rectangle with optional centred text. setContent stores the text and
 * two flags. draw uses those flags to pick one of four background paint setups on the shared
 * gridPaint and fills the clip rectangle. It then switches the same paint to text settings, so the
 * caller's paint is left in its text state.
 */
package com.lanrobex.office.excel.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.excel.util.TextCenterHelper;
import com.lanrobex.office.excel.view.PaintStyler;
import com.lanrobex.office.excel.view.TableView;

public class FilledTextCellRenderer implements CellDrawable
{
	private String text;
	private boolean solid;
	private boolean highlighted;
	private PaintStyler paintStyler;

	public FilledTextCellRenderer(PaintStyler paintStyler)
	{
		this.paintStyler = paintStyler;
	}

	@Override
	public void drawOverlay(Canvas canvas, Paint gridPaint, Rect clipRect)
	{
	}

	@Override
	public void draw(Canvas canvas, Paint gridPaint, Rect clipRect, TableView parentView)
	{
		// Draw background
		if (!highlighted) {
			if (solid) {
				paintStyler.applyFillPaint(gridPaint);
			} else {
				paintStyler.applyPaintInRect(gridPaint, clipRect);
			}
		} else {
			if (solid) {
				paintStyler.applyLinkPaint(gridPaint);
			} else {
				paintStyler.drawPaintInRect(gridPaint, clipRect);
			}			
		}
		

		canvas.drawRect(clipRect, gridPaint);
		
		// Draw text.
		if (text != null)
		{
			paintStyler.applyTextPaint(gridPaint);
			TextCenterHelper.drawCenteredText(canvas, gridPaint, text, clipRect);
		}
	}

	@Override
	public CharSequence getText()
	{
		return text;
	}
	
	/**
	 * isManualRow selects the solid fill variants and areaSelected the highlighted ones.
	 */
	public void setContent(String s, boolean isManualRow, boolean areaSelected)
	{
		this.text = s;
		this.solid = isManualRow;
		this.highlighted = areaSelected;
	}
}
