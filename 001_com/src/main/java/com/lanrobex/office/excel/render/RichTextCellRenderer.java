/*
 * Draws a spreadsheet cell's text as styled, laid-out text on top of the borders drawn by the
 * parent renderer. setText or setRichText turns the cell value into a Spannable with spans for the
 * cell font and, for rich text, each run's font. drawBorder then lays it out with a StaticLayout,
 * cached until the target width changes, and positions it by the cell's alignment. A merged region
 * is drawn only by its top-left cell, across the region's full rectangle, which is split into
 * pieces clipped to the frozen and scrolling panes when the view is frozen. Clip changes go
 * through replaceClip so each one stays inside the save the view made for the cell.
 */
package com.lanrobex.office.excel.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.excel.util.DisplayScale;
import com.lanrobex.office.excel.view.PaintStyler;
import com.lanrobex.office.excel.view.TableView;

public class RichTextCellRenderer extends CellBorderRenderer 
{
	Spannable text; 
	TextPaint textPaint;
	/**
	 * Layout built by layoutText and the width it was built for; a width change triggers a new
	 * layout.
	 */
	Layout layout = null;
	int layoutWidth = 0;
	
	@Override
	public void drawBorder(Canvas canvas, Paint gridPaint, Rect clipRect, TableView parentView) 
	{
		super.drawBorder(canvas, gridPaint, clipRect, parentView);
		
		// A merged region's text covers the whole region, so drawing it from every member cell
		// would repeat it.
		if (mergedRegion != null) {
			//When merged, only draw merged regions from
			//the top left cell.
			if (cell!=null && cell.getRowIndex()==mergedRegion.getFirstRow() && cell.getColumnIndex()==mergedRegion.getFirstColumn())  
			{
				if (parentView!=null)
					drawFrozen(canvas, gridPaint, clipRect,parentView);
			}
		}
		else {
			// Reuses the cached layout while the cell width is unchanged.
			if (layout != null) {
				if (layoutWidth != clipRect.width()) {
					layout = null;
					layoutText(clipRect);
				}
			}
			else {
				layoutText(clipRect);
			}
			Rect savedClip = canvas.getClipBounds();
			// With normal false, drawText reports a changed clip only for fill alignment, where it
			// clips to the cell; the saved clip is then put back.
			if (drawText(clipRect, canvas, false)) {
				replaceClip(canvas, savedClip);
			}

		}
	}

	@Override
	public CharSequence getText() {
		return text;
	}
	
	public void setRichText(RichText t, PictureTable stylesTable, DisplayScale displayScale) {
		text = buildRichText(t, stylesTable, displayScale);
	}
	
	public void setText(String t, PictureTable stylesTable, DisplayScale displayScale) {
		text = buildPlainText(t, stylesTable, displayScale);
	}
	
	
	/**
	 * Without a cell style the whole text is black; otherwise the cell font sets size, face,
	 * colour and decorations.
	 */
	private Spannable buildPlainText(String text, PictureTable stylesTable, DisplayScale displayScale) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		if(this.cellStyle == null)
		{
			ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
			builder.setSpan(span, 0, builder.length(),0);
		}
		else {
			Font f = FormatUtil.getFont(cellStyle, stylesTable);
			applySpans(builder, 0, builder.length(),
					f, displayScale);
		}
		
		return builder;
	}
	
	/**
	 * Applies the cell font over the whole text first, so any text before the first run keeps it.
	 * Each run's font then covers its start up to the next run's start, and the last run reaches
	 * the end. Example: length 10 with runs starting at 0 and 4 gives spans [0,4) and [4,10).
	 */
	private Spannable buildRichText(RichText t, PictureTable stylesTable, DisplayScale displayScale) {
		SpannableStringBuilder builder = new SpannableStringBuilder(t.getText());
		if(this.cellStyle == null)
		{
			ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
			builder.setSpan(span, 0, builder.length(),0);
		}
		else {
			Font f = FormatUtil.getFont(cellStyle, stylesTable);
			applySpans(builder, 0, builder.length(),
					f, displayScale);
		}
		int runCount = t.getRunCount();
		for (int i = 0; i < runCount; i++) {
			Font f = stylesTable.getFontAt(t.getRunFont(i));
			applySpans(builder, t.getRunStart(i), (i >= runCount - 1) ? builder.length()
					: t.getRunStart(i + 1), f, displayScale);
		}
		return builder;
	}
	
	
	/**
	 * Builds the merged region's rectangle from view geometry: right is the last column's left
	 * plus its width, and bottom is the last row's top plus its height, so a last column at 300
	 * with width 80 ends at 380.
	 */
	private void drawFrozen(Canvas canvas, Paint gridPaint, Rect clipRect, TableView parentView) {
		int rightCellBorder;
		int bottomCellBorder;
		Rect cellRect = new Rect();
		cellRect.left = parentView.getColumnLeft(this.mergedRegion.getFirstColumn());
		cellRect.top = parentView.getRowTop(this.mergedRegion.getFirstRow());
		rightCellBorder = parentView.getColumnWidth(this.mergedRegion
				.getLastColumn())
				+ parentView.getColumnLeft(this.mergedRegion.getLastColumn());
		bottomCellBorder = parentView.getRowHeight(this.mergedRegion
				.getLastRow())
				+ parentView.getRowTop(this.mergedRegion.getLastRow());
		cellRect.right = rightCellBorder;
		cellRect.bottom = bottomCellBorder;
		
		if (layout != null) {
			if (layoutWidth != cellRect.width()) {
				layout = null;
				layoutText(cellRect);
			}
		}
		else {
			layoutText(cellRect);
		}

		Rect savedClip = canvas.getClipBounds();

		// No split is needed when nothing is frozen, or when the region ends before both freeze
		// indices and so lies wholly in the top-left frozen pane.
		boolean normal = parentView.isFrozen() == false;
		int frozenColIndex = parentView.getFreezeCol();
		int frozenRowIndex = parentView.getFreezeRow();

		normal = normal
				|| (this.mergedRegion.getLastColumn() < frozenColIndex && this.mergedRegion
						.getLastRow() < frozenRowIndex);

		if (normal) {
			replaceClip(canvas, cellRect);
			if (drawText(cellRect, canvas, true)) {
				replaceClip(canvas, savedClip);
			}
		} else {
			// backColLineBottom holds the x of the frozen column boundary (the right edge of
			// column frozenColIndex - 1), and backRowLineRight holds the y of the frozen row
			// boundary; each is 0 when no columns or rows are frozen.
			int backColLineBottom;
			int backRowLineRight;
			if (frozenColIndex > 0) {
				backColLineBottom = parentView
						.getColumnLeft(frozenColIndex - 1)
						+ parentView.getColumnWidth(frozenColIndex - 1);
			} else {
				backColLineBottom = 0;
			}
			if (frozenRowIndex > 0) {
				backRowLineRight = parentView
						.getRowTop(frozenRowIndex - 1)
						+ parentView.getRowHeight(frozenRowIndex - 1);
			} else {
				backRowLineRight = 0;
			}
			Rect subRect = new Rect();
			Rect moveRect = new Rect();
			
			// Region starting in both frozen columns and frozen rows: the part in the frozen
			// corner is drawn in place. The part below is shifted up by the vertical scroll, the
			// part to the right is shifted left by the horizontal scroll, and the part in the
			// scrolling pane is shifted by both. Each piece is clipped to its own pane.
			if(frozenColIndex > this.mergedRegion.getFirstColumn() // Condition of freezing range
			&& frozenRowIndex > this.mergedRegion.getFirstRow()// Condition of freezing range
					)
			{
				subRect.left = cellRect.left;
				subRect.top = cellRect.top;
				subRect.right = backColLineBottom;
				subRect.bottom = backRowLineRight;
				replaceClip(canvas, subRect);
				drawText(cellRect, canvas, true);
				
				if(backRowLineRight < cellRect.bottom )
				{
					// Bottom left subrect
					subRect.left = cellRect.left;
					subRect.top = backRowLineRight;
					subRect.right = backColLineBottom;
					subRect.bottom = cellRect.bottom;
					moveRect.set(cellRect);
					moveRect.offset(0, -parentView.getVerticalScroll());
					replaceClip(canvas, subRect);
					drawText(moveRect, canvas, true);
				}
				
				if(backColLineBottom < cellRect.right)
				{
					// Top Right subrect
					subRect.left = backColLineBottom;
					subRect.top = cellRect.top;
					subRect.right= cellRect.right;
					subRect.bottom = backRowLineRight;
					moveRect.set(cellRect);
					moveRect.offset(-parentView.getHorizontalScroll(), 0);
					replaceClip(canvas, subRect);
					drawText(moveRect, canvas, true);
				}
				
				// Bottom Right subRect
				subRect.left = backColLineBottom;
				subRect.top = backRowLineRight;
				subRect.right= cellRect.right;
				subRect.bottom = cellRect.bottom;

				// The bottom-right piece is drawn only when that pane has positive area.
				if(subRect.left < subRect.right && subRect.bottom > subRect.top)
				{
					moveRect.set(cellRect);
					moveRect.offset(-parentView.getHorizontalScroll(), -parentView.getVerticalScroll());
					replaceClip(canvas, subRect);
					drawText(moveRect, canvas, true);
				}
				replaceClip(canvas, savedClip);
			}
			else if (frozenColIndex > this.mergedRegion.getFirstColumn() && frozenRowIndex <= this.mergedRegion.getFirstRow()) {
				if (backColLineBottom >= cellRect.right) {
					subRect.left = cellRect.left;
					subRect.top = cellRect.top;
					subRect.right = backColLineBottom;
					subRect.bottom = cellRect.bottom;
					if (cellRect.top < backRowLineRight) {
						subRect.top = backRowLineRight;
					}
					replaceClip(canvas, subRect);
					drawText(cellRect, canvas, true);
				} else {
					subRect.left = cellRect.left;
					subRect.top = cellRect.top;
					subRect.right = backColLineBottom;
					subRect.bottom = cellRect.bottom;
					if (cellRect.top < backRowLineRight) {
						subRect.top = backRowLineRight;
					}
					replaceClip(canvas, subRect);
					drawText(cellRect, canvas, true);

					subRect.left = backColLineBottom;
					subRect.top = cellRect.top;
					subRect.right = cellRect.right;
					subRect.bottom = cellRect.bottom;
					if (cellRect.top < backRowLineRight) {
						subRect.top = backRowLineRight;
					}
					moveRect.set(cellRect);
					moveRect.offset(-parentView.getHorizontalScroll(), 0);
					replaceClip(canvas, subRect);
					drawText(moveRect, canvas, true);
				}
				replaceClip(canvas, savedClip);

			} else if (frozenRowIndex > this.mergedRegion.getFirstRow() && frozenColIndex <= this.mergedRegion.getLastColumn()) {
				if (backRowLineRight >= cellRect.bottom) {
					subRect.left = cellRect.left;
					subRect.top = cellRect.top;
					subRect.right = cellRect.right;
					subRect.bottom = cellRect.bottom;
					if (cellRect.left < backColLineBottom) {
						subRect.left = backColLineBottom;
					}
					replaceClip(canvas, subRect);
					drawText(cellRect, canvas, true);
					replaceClip(canvas, savedClip);
				} else {
					subRect.left = cellRect.left;
					subRect.top = cellRect.top;
					subRect.right = cellRect.right;
					subRect.bottom = backRowLineRight;
					if (cellRect.left < backColLineBottom) {
						subRect.left = backColLineBottom;
					}
					replaceClip(canvas, subRect);
					drawText(cellRect, canvas, true);

					subRect.left = cellRect.left;
					subRect.top = backRowLineRight;
					subRect.right = cellRect.right;
					subRect.bottom = cellRect.bottom;
					if (cellRect.left < backColLineBottom) {
						subRect.left = backColLineBottom;
					}
					moveRect.set(cellRect);
					moveRect.offset(0, -parentView.getVerticalScroll());
					replaceClip(canvas, subRect);
					drawText(moveRect, canvas, true);
				}
				replaceClip(canvas, savedClip);
			} else {
				subRect.left = cellRect.left;
				subRect.top = cellRect.top;
				subRect.right = cellRect.right;
				subRect.bottom = cellRect.bottom;
				if (cellRect.left < backColLineBottom) {
					subRect.left = backColLineBottom;
				}
				if (cellRect.top < backRowLineRight) {
					subRect.top = backRowLineRight;
				}

				if (subRect.bottom > subRect.top && subRect.right > subRect.left) {
					replaceClip(canvas, subRect);
					drawText(cellRect, canvas, true);
					replaceClip(canvas, savedClip);
				} else {
					replaceClip(canvas, savedClip);
				}
			}
		}
	}
	
	// Returns true when the canvas clip has been changed and must be restored.
	/**
	 * Sets the clip to rect within the clip the table view saved before drawing this cell (the
	 * view saves the canvas around each cell), since a clip can no longer be replaced directly.
	 */
	private static void replaceClip(Canvas canvas, Rect rect) {
		// Undoing and repeating the save keeps the canvas save count unchanged, so repeated calls
		// and the view's closing restore stay balanced.
		canvas.restore();
		canvas.save();
		canvas.clipRect(rect);
	}

	/**
	 * Chooses the text origin inside cellRect and draws the layout there, returning normal, or
	 * true when fill alignment has clipped to the cell. General alignment defaults to right: cell
	 * types 1 and 3, and unlisted types, go left, type 4 is centred, and types 0 and 2 stay right.
	 */
	private boolean drawText(Rect cellRect, Canvas canvas, boolean normal) {
		short hAlign = 3;
		int startX = cellRect.left;
		short cellAlignment;
		
		if (this.cellStyle != null) {
			cellAlignment = FormatUtil.getAlignment(this.cellStyle);
		} else {
			cellAlignment = 0;
		}
		// General alignment: derive it from the cell type
		if (cellAlignment == 0)
		{
			switch (this.cell.getCellType()) {
			case 0:
			case 2:
				break;
			case 1:
				hAlign = 1;
				break;
			case 3:
				hAlign = 1;
				break;
			case 4:
				hAlign = 2;
				break;
			default:
				hAlign = 1;
				break;
			}
		} else {
			hAlign = cellAlignment;
		}
		
		// Indent levels become pixels through the layout's average character width, using integer
		// division: width 120 over 10 characters gives 12, so indent 2 shifts the text 24 pixels.
		// Empty text gets no indent.
		int indentWidth = FormatUtil.getIndent(this.cellStyle);
		if (indentWidth > 0) {
			if (this.layout.getText().length() <= 0) {
				indentWidth = 0;
			} else {
				indentWidth *= this.layout.getWidth() / this.layout.getText().length();
			}
		}
		switch (hAlign) {
		case 1:
			startX = cellRect.left + indentWidth;
			break;
		case 2:
		case 6:
			// Centring halves the leftover width; when the layout is wider than the cell, that
			// value is negative and pushes the text left of the cell.
			startX = cellRect.left + ((cellRect.width() - this.layout.getWidth()) >> 1);
			break;
		case 3:
			startX = cellRect.right - this.layout.getWidth() - indentWidth;
			break;
		case 4:
			canvas.clipRect(cellRect);
			normal = true;
			break;
		default:
			break;
		}
		// Vertical alignment defaults to bottom; 0 puts the text at the top and 1 centres it,
		// clamped so a tall layout starts at the top. Example: height 20 and text 30 give -5,
		// which is clamped to the top.
		short valign = FormatUtil.getVerticalAlignment(this.cellStyle);
		int textHeight = this.layout.getHeight();
		int startY = cellRect.bottom - textHeight;
		if (valign == 0) {
			startY = cellRect.top;
		} else if (valign == 1) {
			startY = cellRect.top + ((cellRect.height() - textHeight) >> 1);
			if (startY < cellRect.top) {
				startY = cellRect.top;
			}
		}
		// Translates back after drawing so the canvas matrix is unchanged for the rest of the
		// cell.
		canvas.translate(startX,startY);
		layout.draw(canvas);
		canvas.translate(-startX,-startY);
		return normal;
	}

	/**
	 * Alignments 5 and 7, and wrapped text, limit the layout to the cell width, so StaticLayout
	 * breaks lines instead of overflowing.
	 */
	private final boolean isShrinkToFit()
	{
		short align = FormatUtil.getAlignment(cellStyle);
		return align == 5 || align == 7 || 
				FormatUtil.isWrapText(cellStyle);
	}
	

	/**
	 * Recreates the paint and builds a StaticLayout at the text's desired width, rounded after
	 * adding 0.5 (41.2 becomes 42) and narrowed to the cell for shrinking styles. General
	 * alignment here maps cell types 0 and 2 to opposite alignment, type 4 to centre, and the rest
	 * to normal.
	 */
	private final void layoutText(Rect clipRect)
	{
		layoutWidth = clipRect.width();
		
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		
		int wfont;
		
		wfont = Math.round(Layout.getDesiredWidth(text, textPaint)+0.5f);
		
		if (isShrinkToFit()) {
			wfont = Math.min(clipRect.width(), wfont);
		}
		
		Layout.Alignment alignJustify = Layout.Alignment.ALIGN_NORMAL;
		short hAlign = FormatUtil.getAlignment(this.cellStyle);
		if (hAlign == 0) {
			switch (this.cell.getCellType()) {
			case 0:
				hAlign = 3;
				break;
			case 1:
				
				break;
			case 4:
				hAlign = 2;
				break;
			case 2:
				hAlign = 3;
				break;
			}
		}
		
		
		switch (hAlign) {
		case 2:
		case 6:
			alignJustify = Layout.Alignment.ALIGN_CENTER;
			break;
		case 3:
			alignJustify = Layout.Alignment.ALIGN_OPPOSITE;
			break;
		}

		// A negative width is clamped to 0 before StaticLayout sees it.
		this.layout = new StaticLayout(this.text, this.textPaint, 
			wfont < 0 ? 0 : wfont, alignJustify, 1f, 0f, false);
	}

	
	/**
	 * Applies one font's attributes to the range from start to end. Italic, and a weight of 700 or
	 * more, form the typeface style, and the height is converted to device size. The colour index
	 * goes through the palette mapping to ARGB. Any nonzero underline adds an underline, and type
	 * offset 1 or 2 adds superscript or subscript.
	 */
	private final void applySpans(SpannableStringBuilder builder, int start, int end, 
			Font f, DisplayScale displayScale) 
	{
		int style = 0;
		if (f.isItalic()) {
			style |= Typeface.ITALIC;
		}
		if (f.getBoldweight() >= 700) {
			style |= Typeface.BOLD;
		}
		TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(
				f.getFontName(), style, displayScale.toDevice(f.getFontHeight()), null,
				null);
		builder.setSpan(textAppearanceSpan, start, end, 0);
		
		ForegroundColorSpan span = new ForegroundColorSpan(
				HSSFColor.toArgb(
						PaintStyler.mapColorIndex(f.getColorIndex())));
		builder.setSpan(span, start, end, 0);
		
		if (f.getUnderline() != 0) {
			builder.setSpan(new UnderlineSpan(), start, end, 0);
		}
		if (f.isStrikeout()) {
			builder.setSpan(new StrikethroughSpan(), start, end, 0);
		}
		if (f.getTypeOffset() == 2) {
			builder.setSpan(new SubscriptSpan(), start, end, 0);
		} else if (f.getTypeOffset() == 1) {
			builder.setSpan(new SuperscriptSpan(), start, end, 0);
		}
	}
}
