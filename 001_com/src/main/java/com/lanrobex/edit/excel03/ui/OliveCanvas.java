/*
 * Renders a loaded spreadsheet sheet onto an Android Canvas. It draws the header strips first,
 * then cells row by row, then merged ranges, and separately draws the selection, header
 * highlights, pictures and vector shapes. A cursor (currentX, currentY) walks the sheet in canvas
 * pixels: drawGridTitle leaves it at the first data cell, drawRow moves it right per cell and down
 * per row, so drawSheet's order of calls matters. For each cell or range, a text pen
 * (cellDrawingX, cellDrawingY) is set from its top-left, shifted vertically by the public
 * drawCellValue, then moved horizontally by the type-specific draw method. Canvas calls are mostly
 * wrapped in synchronized(locker), and one Paint is shared and re-configured before each draw.
 */
package com.lanrobex.edit.excel03.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lanrobex.draw.entity.PathDescriptor;
import com.lanrobex.draw.util.PathConverter;
import com.lanrobex.edit.R;
import com.lanrobex.edit.pdf.ui.FullScrollView;
import com.lanrobex.edit.excel03.ui.entity.BooleanCellValue;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.CellRangeAddress;
import com.lanrobex.edit.excel03.ui.entity.CellStyle;
import com.lanrobex.edit.excel03.ui.entity.CellValue;
import com.lanrobex.edit.excel03.ui.entity.CustomPicture;
import com.lanrobex.edit.excel03.ui.entity.ErrorCellValue;
import com.lanrobex.edit.excel03.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel03.ui.entity.NumericCellValue;
import com.lanrobex.edit.excel03.ui.entity.Picture;
import com.lanrobex.edit.excel03.ui.entity.Row;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.excel03.ui.entity.Sheet;
import com.lanrobex.edit.excel03.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;
import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.edit.excel03.util.Converter;
import com.lanrobex.edit.excel03.util.Formatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class OliveCanvas {

	/**
	 * Target canvas, written under the locker monitor so other holders of the same lock object
	 * don't use it mid-draw.
	 */
	private Canvas canvas;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Text pen for the current cell or range: copied from the cursor or range corner, then moved
	 * by alignment and advanced per text run, so it never disturbs the cursor.
	 */
	private int cellDrawingX;
	private int cellDrawingY;

	/**
	 * Top-left of the next cell to draw. After drawGridTitle it is (DEFAULT_GRIDTITLE_WIDTH,
	 * DEFAULT_GRIDTITLE_HEIGHT).
	 */
	private int currentX;// XY is the offset Pixel for Excel
	private int currentY;

	private Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Object locker;

	public OliveCanvas(Canvas canvas, Object locker) {
		this.canvas = canvas;
		this.locker = locker;
		paint.setAntiAlias(true);
		selectionPaint.setXfermode(new PixelXorXfermode(Color.LTGRAY));
	}

	/**
	 * drawGridTitle draws its corner box and column strip starting at the current cursor, so
	 * callers can position it with these setters before drawSheet.
	 */
	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	public void setCurrentY(int currentY) {
		this.currentY = currentY;
	}

	/**
	 * The order is fixed: headers reset the cursor to the data origin, rows then advance it
	 * downward, and merged ranges are drawn last so they paint over the cells they cover. Rows
	 * must come in top-to-bottom order because y only accumulates. adjustAfterLoad receives
	 * ExcelView's static last active position before any metadata is read.
	 */
	public void drawSheet(Sheet sheet) {
		sheet.adjustAfterLoad(ExcelView.lastActiveX, ExcelView.lastActiveY);

		SheetMetaInfo sheetMetaInfo = sheet.getSheetMetaInfo();
		drawGridTitle(sheetMetaInfo);
		// draw rows.
		ArrayList<Row> rows = sheet.getRows();
		Iterator<Row> iterator = rows.iterator();
		while (iterator.hasNext()) {
			Row tempRow = iterator.next();
			drawRow(tempRow);
		}

		// draw CellRange.

		ArrayList<CellRangeAddress> cellRangeAddresses = sheet
				.getCellRangeAddresses();
		Iterator<CellRangeAddress> rangeIterator = cellRangeAddresses
				.iterator();
		while (rangeIterator.hasNext()) {
			CellRangeAddress tempCellRangeAddress = rangeIterator.next();
			drawCellRangeAddress(tempCellRangeAddress);
		}

	}

	/**
	 * Example: with cells 64 and 80 wide, the first is drawn at the header width W and the second
	 * at W+64. The cursor moves by each cell's width even when drawCell skips a zero-height or
	 * zero-width cell, so later columns stay aligned.
	 */
	public void drawRow(Row row) {
		ArrayList<Cell> cells = row.getCells();
		Iterator<Cell> iterator = cells.iterator();
		while (iterator.hasNext()) {
			Cell tempCell = iterator.next();
			drawCell(tempCell);
			currentX += tempCell.getWidth();
		}

		// Returning x to the header width instead of 0 keeps the next row to the right of the
		// row-number strip.
		currentX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		currentY += row.getHeight();
	}

	/**
	 * Height comes from the parent row, so every cell in a row shares it. Empty-sized cells return
	 * before touching the canvas or the text pen.
	 */
	public void drawCell(Cell cell) {
		int width = cell.getWidth();
		int height = cell.getParentRow().getHeight();

		// can't draw cells which have no width or height.

		if (width <= 0 || height <= 0) {
			return;
		}

		cellDrawingX = currentX;
		cellDrawingY = currentY;

		synchronized (locker) {
			canvas.save();
			// fill rect with cell's style.
			paint.setStyle(Paint.Style.FILL);
			int color = cell.getCellStyle().getBackgroundColor();
			paint.setColor(color);
			// The same rectangle is filled with the style's background and then stroked for the
			// grid line, so the border sits on top of the fill.
			canvas.drawRect(cellDrawingX, cellDrawingY, cellDrawingX + width,
					cellDrawingY + height, paint);
			// give the borders
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.LTGRAY); // Excel borders' color.
			canvas.drawRect(cellDrawingX, cellDrawingY, cellDrawingX + width,
					cellDrawingY + height, paint);
			drawCellValue(canvas, cell.getCellValue(), height, width,
					cell.getCellStyle());

			canvas.clipRect(currentX, currentY, currentX + width, currentY
					+ height);
			// ExcelView's static extent ends up as the right and bottom edge of the last non-empty
			// cell drawn.
			ExcelView.canvasWidth = currentX + width;
			ExcelView.canvasHeight = currentY + height;
			canvas.restore();
		}
	}

	/**
	 * Only vertical placement happens here, because text is drawn at its baseline. Example with
	 * height 20 and font size 10: middle gives y += (20-10)/2+10 = 15, top gives y += 10+7 = 17,
	 * bottom gives y += 20; the private overload then subtracts 5, giving baselines 10, 12 and 15
	 * below the top.
	 */
	public void drawCellValue(Canvas cellCanvas, CellValue cellValue,
			int height, int width, CellStyle cellStyle) {
		// first we determine the final height relative to parent row's top.
		// because we always draw at baseline.
		if (cellStyle.getVerticalAlign() == 2) { // bottom align
			cellDrawingY += height;
		} else { // top(0) or middle(1) align

			// For string values, the largest run size decides the offset and the style's own font
			// size is ignored. An empty run list leaves it at 0.
			int fontHeight = 0;// the max font height is the cell's font height.
			int cellFontHeight = cellStyle.getFontSize();
			// one more time to get the font height.
			if (cellValue instanceof StringCellValue) {
				// find the max font height.
				ArrayList<TextWR> textWRs = ((StringCellValue) cellValue)
						.getTextWRs();
				Iterator<TextWR> iterator = textWRs.iterator();
				while (iterator.hasNext()) {
					TextWR tempTextWR = iterator.next();
					if (tempTextWR.getFontSize() > fontHeight) {
						fontHeight = tempTextWR.getFontSize();
					}
				}
			} else {
				fontHeight = cellFontHeight;
			}

			if (cellStyle.getVerticalAlign() == 1) {// middle align
				cellDrawingY += (height - fontHeight) / 2 + fontHeight;
			} else if (cellStyle.getVerticalAlign() == 0) {// top align
				cellDrawingY += fontHeight + 7;
			}
		}

		drawCellValue(cellCanvas, cellValue, cellStyle, width);

	}

	/**
	 * The stroke and black set first are partly overridden by setPaintStyle, which replaces the
	 * colour with the style's font colour. The 5-pixel lift applies to every value type. A value
	 * of any type not listed draws nothing.
	 */
	private void drawCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		setPaintStyle(paint, cellStyle);
		cellDrawingY -= 5;
		if (cellValue instanceof StringCellValue) {
			drawStringCellValue(cellCanvas, cellValue, cellStyle, width);
		} else if (cellValue instanceof BooleanCellValue) {
			drawBooleanCellValue(cellCanvas, cellValue, cellStyle, width);
		} else if (cellValue instanceof NumericCellValue) {
			drawNumericCellValue(cellCanvas, cellValue, cellStyle, width);
		} else if (cellValue instanceof FormulaCellValue) {
			drawFormulaCellValue(cellCanvas, cellValue, cellStyle, width);
		} else if (cellValue instanceof ErrorCellValue) {
			drawErrorCellValue(cellCanvas, cellValue, cellStyle, width);
		}
	}

	/**
	 * Uses two passes: the first sums the width of every run, and the second draws each run and
	 * advances x by its width. Example: cell width 100 and text 40 gives +30 for middle and +55
	 * for right, which keeps a 5-pixel right margin. Text at least as wide as the cell stays
	 * left-aligned.
	 */
	private void drawStringCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {
		ArrayList<TextWR> textWRs = ((StringCellValue) cellValue).getTextWRs();
		Iterator<TextWR> iterator = textWRs.iterator();
		// Nudges the pen one pixel right and up. This comes on top of the lift applied by the
		// private drawCellValue.
		cellDrawingX++; // offset
		cellDrawingY--;
		// check the width
		int textWidths = 0;
		while (iterator.hasNext()) {
			TextWR tempTextWR = iterator.next();
			textWidths += getTextWRWidth(tempTextWR);
		}
		if (textWidths < width) {
			if (cellStyle.getAlign() == 1) { // middle align
				cellDrawingX += (width - textWidths) / 2;
			} else if (cellStyle.getAlign() == 2) { // right align
				cellDrawingX += width - textWidths - 5;
			}
		}
		iterator = textWRs.iterator();
		while (iterator.hasNext()) {
			TextWR tempTextWR = iterator.next();
			drawCellTextWR(cellCanvas, tempTextWR);
			cellDrawingX += getTextWRWidth(tempTextWR);
		}

	}

	/**
	 * Draws "true" or "false", as produced by StringBuilder.append(boolean). The TextWR is built
	 * only to measure the width with the style's font; drawing uses the shared paint. Right
	 * alignment here is flush, with no 5-pixel margin.
	 */
	private void drawBooleanCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {

		setPaintStyle(paint, cellStyle);
		TextWR textWR = new TextWR(new StringBuilder().append(
				((BooleanCellValue) cellValue).isContent()).toString());
		textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
		textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
		textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
		textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
		textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
		textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
		// The end index is inclusive. Empty text gives begin > end, so the width is 0.
		int runWidth = getTextWRWidth(textWR, 0, textWR.getText().length() - 1);
		if (runWidth < width) {
			if (cellStyle.getAlign() == 1) { // middle align
				cellDrawingX += (width - runWidth) / 2;
			} else if (cellStyle.getAlign() == 2) { // right align
				cellDrawingX += (width - runWidth);
			}
		}
		cellCanvas.drawText(
				new StringBuilder().append(
						((BooleanCellValue) cellValue).isContent()).toString(),
				cellDrawingX + 1, cellDrawingY - 1, paint);

		if (cellStyle.isUnderlined()) {
			// This manual underline runs 2 pixels below the baseline, across the measured run
			// width.
			cellCanvas.drawLine(cellDrawingX, cellDrawingY + 2, cellDrawingX
					+ runWidth, cellDrawingY + 2, paint);
		}
	}

	/**
	 * Whole numbers print without a fraction: 3.0 becomes "3" and 2.5 becomes "2.5". The int cast
	 * limits this test to the int range: 1e10 differs from its cast (Integer.MAX_VALUE), so it
	 * prints as "1.0E10".
	 */
	private void drawNumericCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {

		setPaintStyle(paint, cellStyle);
		double value = ((NumericCellValue) cellValue).getContent();
		boolean flag = false;
		double delta = 1e-15;
		if (Math.abs(value - (int) value) < delta) {
			flag = true;
		}
		String drawNumberText;
		if (flag) {
			drawNumberText = new StringBuilder().append((int) value).toString();
		} else {
			drawNumberText = new StringBuilder().append(value).toString();
		}
		String formatCode = cellStyle.getFormatCode();
		if (formatCode != null && formatCode != "") {
			// if date type do this.
			int formatCodeType = Formatter.getFormatCodeType(formatCode);
			// Formatter reports type 0 for date codes. The number is then converted to a Date;
			// when that conversion gives null, the plain number text set above is kept.
			if (formatCodeType == 0 /* date type */) {
				Date date = Converter.getDate(value);
				if (date == null) {
					date = new Date();
				} else {
					drawNumberText = Formatter.format(date, formatCode);
				}
			} else {
				drawNumberText = Formatter.format(value, formatCode);
			}
		}

		TextWR textWR = new TextWR(drawNumberText);
		textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
		textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
		textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
		textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
		textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
		textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
		int runWidth = getTextWRWidth(textWR, 0, textWR.getText().length() - 1);
		if (runWidth < width) {
			// if the text width small than width ,set x offset.
			if (cellStyle.getAlign() == 1) { // middle align
				cellDrawingX += (width - runWidth) / 2;
			} else if (cellStyle.getAlign() == 2) { // right align
				cellDrawingX += (width - runWidth);
			}
		}

		cellCanvas.drawText(drawNumberText, cellDrawingX + 1, cellDrawingY - 1,
				paint);
		if (cellStyle.isUnderlined()) {
			cellCanvas.drawLine(cellDrawingX, cellDrawingY + 2, cellDrawingX
					+ runWidth, cellDrawingY + 2, paint);
		}
	}

	/**
	 * Relies on the private drawCellValue overload having already set up the paint from the style.
	 * Boolean formulas show FALSE only for "0" and TRUE for anything else, including null.
	 */
	private void drawFormulaCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {

		String displayValue = ((FormulaCellValue) cellValue).getDisplayValue();
		int formulaType = ((FormulaCellValue) cellValue).getFormulaType();

		if (formulaType == 0) { // boolean
			if ("0".equals(displayValue)) {
				displayValue = "FALSE";
			} else {
				displayValue = "TRUE";
			}
		} else
		{
			// Non-boolean results are parsed as numbers. If parsing or formatting throws, the raw
			// display value is kept and drawn unchanged.
			try {
				double value = Double.parseDouble(displayValue);
				boolean flag = false;
				double delta = 1e-15;
				if (Math.abs(value - (int) value) < delta) {
					flag = true;
				}
				if (flag) {
					displayValue = new StringBuilder().append((int) value)
							.toString();
				} else {
					displayValue = new StringBuilder().append(value).toString();
				}
				// try to get format code
				String formatCode = cellStyle.getFormatCode();
				if (formatCode != null && formatCode != "") {
					// Formula results go through getFormattedString, with no separate date branch
					// as in the numeric path.
					displayValue = Formatter
							.getFormattedString(value, formatCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// new formatter and print;
		TextWR textWR = new TextWR(displayValue);
		textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
		textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
		textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
		textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
		textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
		textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
		int runWidth = getTextWRWidth(textWR, 0, textWR.getText().length() - 1);
		if (runWidth < width) {
			// if the text width small than width ,set x offset.
			if (cellStyle.getAlign() == 1) { // middle align
				cellDrawingX += (width - runWidth) / 2;
			} else if (cellStyle.getAlign() == 2) { // right align
				cellDrawingX += (width - runWidth);
			}
		}
		cellCanvas.drawText(displayValue, cellDrawingX + 1, cellDrawingY - 1,
				paint);
		if (cellStyle.isUnderlined()) {
			// Unlike the boolean and numeric paths, this underline sits on the baseline itself.
			cellCanvas.drawLine(cellDrawingX, cellDrawingY, cellDrawingX
					+ runWidth, cellDrawingY, paint);
		}
	}

	/**
	 * Bold and italic are OR-ed, so a style with both gets BOLD|ITALIC. The font size is used
	 * directly as the text size in pixels.
	 */
	private void setPaintStyle(final Paint paint, final CellStyle cellStyle) {
		int style = Typeface.NORMAL;
		if (cellStyle.isBold()) {
			style = Typeface.BOLD;
		}
		if (cellStyle.isItalic()) {
			style |= Typeface.ITALIC;
		}
		paint.setTypeface(Typeface.create(cellStyle.getFontName(), style));
		paint.setColor(cellStyle.getFontColor());
		paint.setTextSize(cellStyle.getFontSize());
		paint.setUnderlineText(cellStyle.isUnderlined());
	}

	/**
	 * A merged range spans from the location of its first cell to the location one past its last
	 * row and column. Example: rows 2..3 and column 1 run from getLocation(2,1) to
	 * getLocation(4,2). Alignment uses the range's own width and height getters, not these
	 * corners.
	 */
	public void drawCellRangeAddress(CellRangeAddress cellRangeAddress) {
		int firstRow = cellRangeAddress.getFirstRow();
		int lastRow = cellRangeAddress.getLastRow();
		int firstColumn = cellRangeAddress.getFirstColumn();
		int lastColumn = cellRangeAddress.getLastColumn();
		SheetMetaInfo sheetMetaInfo = cellRangeAddress.getSheet()
				.getSheetMetaInfo();
		Point leftTopLocation = sheetMetaInfo.getLocation(firstRow,
				firstColumn);
		Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1,
				lastColumn + 1);
		int left = leftTopLocation.x;
		int top = leftTopLocation.y;
		int right = rightBottomLocation.x;
		int bottom = rightBottomLocation.y;

		// fill rect
		paint.setStyle(Paint.Style.FILL);

		paint.setColor(cellRangeAddress.getCellStyle().getBackgroundColor());
		synchronized (locker) {
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// The text pen starts at the range's top-left; the cursor is not touched, so this can run
		// after all rows.
		cellDrawingX = left;
		cellDrawingY = top;

		// give the borders
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY); // Excel borders' color.
		synchronized (locker) {

			canvas.drawRect(left, top, right, bottom, paint);
		}

		int width = cellRangeAddress.getWidth();
		int height = cellRangeAddress.getHeight();

		synchronized (locker) {
			canvas.save();
			CellValue cellValue = cellRangeAddress.getCellValue();
			CellStyle cellStyle = cellRangeAddress.getCellStyle();
			drawCellValue(canvas, cellValue, height, width, cellStyle);

			canvas.clipRect(left, top, right, bottom);
			canvas.restore();
		}
	}

	/**
	 * Draws the error's display text at the pen, using the paint the private drawCellValue
	 * overload prepared.
	 */
	private void drawErrorCellValue(Canvas cellCanvas, CellValue cellValue,
			CellStyle cellStyle, int width) {
		String displayContent = ((ErrorCellValue) cellValue).getDisplayContent();
		cellCanvas.drawText(displayContent, cellDrawingX + 1, cellDrawingY - 1,
				paint);

		TextWR textWR = new TextWR(displayContent);
		textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
		textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
		textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
		textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
		textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
		textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
		int runWidth = getTextWRWidth(textWR, 0, textWR.getText().length() - 1);
		if (runWidth < width) {
			// if the text width small than width ,set x offset.
			if (cellStyle.getAlign() == 1) { // middle align
				cellDrawingX += (width - runWidth) / 2;
			} else if (cellStyle.getAlign() == 2) { // right align
				cellDrawingX += (width - runWidth);
			}
		}
		if (cellStyle.isUnderlined()) {
			cellCanvas.drawLine(cellDrawingX, cellDrawingY, cellDrawingX
					+ runWidth, cellDrawingY, paint);
		}
	}

	/**
	 * The bitmap is scaled into the picture's border rectangle. A picture with no bitmap draws
	 * nothing.
	 */
	public void drawPicture(Picture picture) {
		Rect rect = picture.getPictureBorderRect();
		synchronized (locker) {
			Bitmap bitmap = picture.getBitmap();
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, null, rect, paint);
			}
		}
	}

	/**
	 * Draws the corner box at the cursor, then the lettered column strip to its right using each
	 * column's width, then the numbered row strip down the left edge. Labels are centred as left +
	 * width/2 - textWidth/2 + 1, with the baseline 1 pixel above the cell bottom.
	 */
	public void drawGridTitle(SheetMetaInfo sheetMetaInfo) {
		int columnNumber = sheetMetaInfo.getColumnNumber();
		int rowNumber = sheetMetaInfo.getRowNumber();

		// draw the beginning rect
		int width = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int height = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(236, 233, 216));
		synchronized (locker) {
			canvas.drawRect(currentX, currentY, currentX + width, currentY
					+ height, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(126, 125, 104));
		synchronized (locker) {
			canvas.drawRect(currentX, currentY, currentX + width, currentY
					+ height, paint);
		}

		// firstly draw the 'A B C ...' Tag
		currentX += width;
		int i;
		for (i = 0; i < columnNumber; i++) {
			width = sheetMetaInfo.getColumnWidth(i);
			// draw the 'A'
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(211, 221, 238));
			synchronized (locker) {
				canvas.drawRect(currentX, currentY, currentX + width, currentY
						+ height, paint);
			}

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.rgb(126, 125, 104));
			synchronized (locker) {
				canvas.drawRect(currentX, currentY, currentX + width, currentY
						+ height, paint);
			}

			paint.setColor(Color.BLACK);
			String headerString = Converter.getHeaderStringFromIndex(i);
			synchronized (locker) {
				canvas.drawText(headerString, currentX + width / 2
						- getStringWidth(headerString, paint) / 2 + 1,
						currentY + height - 1, paint);
			}
			currentX += width;
		}

		// The row strip always starts at x 0 and just below the fixed header height, whatever
		// cursor the corner box used.
		currentY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		// secondly draw the 1 2 3... Tag
		currentX = 0;
		width = Constants.DEFAULT_GRIDTITLE_WIDTH;

		for (i = 0; i < rowNumber; i++) {
			height = sheetMetaInfo.getRowHeight(i);

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(211, 221, 238));

			synchronized (locker) {
				canvas.drawRect(currentX, currentY, currentX + width, currentY
						+ height, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.rgb(126, 125, 104));
			synchronized (locker) {

				canvas.drawRect(currentX, currentY, currentX + width, currentY
						+ height, paint);
			}

			paint.setColor(Color.BLACK);
			// Row labels are one-based, so index 0 is shown as "1".
			String headerString = new StringBuilder().append(i + 1).toString();
			synchronized (locker) {
				canvas.drawText(headerString, currentX + width / 2
						- getStringWidth(headerString, paint) / 2 + 1,
						currentY + height - 1, paint);
			}
			currentY += height;
		}
		// Leaves the cursor at the first data cell, which drawRow relies on for its first row.
		currentX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		currentY = Constants.DEFAULT_GRIDTITLE_HEIGHT;

	}

	/**
	 * Outlines the selection and draws the drag-handle bitmap centred on its top-left and
	 * bottom-right corners. Those corner coordinates are stored in FullScrollView's static fields
	 * for other code to read. The handle bitmap is decoded from resources on every call. An
	 * unselected selection draws nothing and leaves those fields unchanged.
	 */
	public void drawSelection(Selection selection, Resources resources) {
		int firstRow = selection.getFirstRow();
		int lastRow = selection.getLastRow();
		int firstColumn = selection.getFirstColumn();
		int lastColumn = selection.getLastColumn();
		if (selection.isSelected()) {
			SheetMetaInfo sheetMetaInfo = selection.getParentSheet()
					.getSheetMetaInfo();
			Point leftTopLocation = sheetMetaInfo.getLocation(firstRow,
					firstColumn);
			Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1,
					lastColumn + 1);
			int left = leftTopLocation.x;
			int top = leftTopLocation.y;
			int right = rightBottomLocation.x;
			int bottom = rightBottomLocation.y;

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			// The XOR transfer mode is set on the shared paint and is not cleared here, so it
			// stays in effect for later draws that use paint.
			paint.setXfermode(new PixelXorXfermode(Color.WHITE));

			Bitmap bp = BitmapFactory.decodeResource(resources,
					R.drawable.excel_select_drag);
			int image_width = bp.getWidth();
			int image_height = bp.getHeight();

			FullScrollView.current_select_circle_center_x = right;
			FullScrollView.current_select_circle_center_y = bottom;
			FullScrollView.current_select_circle_center_x_left = left;
			FullScrollView.current_select_circle_center_y_left = top;

			synchronized (locker) {
				canvas.drawRect(left, top, right, bottom, paint);
				canvas.drawBitmap(bp, left - image_width / 2, top - image_height
						/ 2, null);
				canvas.drawBitmap(bp, right - image_width / 2, bottom
						- image_height / 2, null);
			}
		}
	}

	/**
	 * Highlights the selection's span in both header strips: x from left to right within the
	 * column strip (y 0 to header height), and y from top to bottom within the row strip (x 0 to
	 * header width). Both use an XOR fill.
	 */
	public void drawTitleXY(Selection selection) {
		int width = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int height = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		int firstRow = selection.getFirstRow();
		int lastRow = selection.getLastRow();
		int firstColumn = selection.getFirstColumn();
		int lastColumn = selection.getLastColumn();
		if (selection.isSelected()) {
			SheetMetaInfo sheetMetaInfo = selection.getParentSheet()
					.getSheetMetaInfo();
			Point leftTopLocation = sheetMetaInfo.getLocation(firstRow,
					firstColumn);
			Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1,
					lastColumn + 1);
			int left = leftTopLocation.x;
			int top = leftTopLocation.y;
			int right = rightBottomLocation.x;
			int bottom = rightBottomLocation.y;

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(255, 213, 141));
			paint.setXfermode(new PixelXorXfermode(Color.WHITE));

			synchronized (locker) {

				// highlight the column and row headers of the selection
				canvas.drawRect(left, 0, right, height, paint);
				canvas.drawRect(0, top, width, bottom, paint);
			}
		}
	}

	private void drawCellTextWR(Canvas cellCanvas, TextWR textWR) {
		drawCellTextWR(cellCanvas, textWR, 0, textWR.getText().length() - 1);
	}

	/**
	 * Indices are inclusive. Italic is drawn as a -0.25 skew on a Serif typeface that carries only
	 * the bold flag. getTextWRWidth instead measures with the run's font name and a real italic
	 * style.
	 */
	private void drawCellTextWR(Canvas cellCanvas, TextWR textWR,
			int beginIndex, int endIndex) {
		int style = Typeface.NORMAL;

		// italic is simulated by skewing the text
		if (textWR.isItalic()) {
			paint.setTextSkewX(-0.25f);
		} else {
			paint.setTextSkewX(0f);
		}
		if (textWR.isBold()) {
			style |= Typeface.BOLD;
		}
		paint.setTypeface(Typeface.create("Serif", style));
		paint.setColor(textWR.getColor());
		paint.setTextSize(textWR.getFontSize());
		paint.setUnderlineText(textWR.isUnderlined());
		cellCanvas.drawText(
				textWR.getText().substring(beginIndex, endIndex + 1),
				cellDrawingX, cellDrawingY, paint);

	}

	public static int getTextWRWidth(TextWR textWR) {
		return getTextWRWidth(textWR, 0, textWR.getText().length() - 1);
	}

	/**
	 * Uses a new Paint on each call, so the shared paint's state is neither read nor changed. Each
	 * character width is truncated to int before summing: three characters of 6.7 pixels give 18,
	 * not 20.
	 */
	public static int getTextWRWidth(TextWR textWR, int beginIndex, int endIndex) {
		if (beginIndex > endIndex) {
			return 0;
		}
		Paint testPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int style = Typeface.NORMAL;
		if (textWR.isBold()) {
			style |= Typeface.BOLD;
		}
		if (textWR.isItalic()) {
			style |= Typeface.ITALIC;
		}
		testPaint.setTypeface(Typeface.create(textWR.getFontName(), style));
		testPaint.setColor(textWR.getColor());
		testPaint.setTextSize(textWR.getFontSize());
		testPaint.setUnderlineText(textWR.isUnderlined());
		float[] widths = new float[endIndex - beginIndex + 1];
		testPaint.getTextWidths(textWR.getText().substring(beginIndex,
				endIndex + 1), widths);
		int result = 0;
		for (int i = 0; i < widths.length; i++) {
			result += (int) widths[i];
		}
		return result;
	}

	/**
	 * Measures with the given paint's current typeface and size, truncating each character's width
	 * the same way as getTextWRWidth.
	 */
	private static int getStringWidth(String str, Paint paint) {
		float[] widths = new float[str.length()];
		paint.getTextWidths(str, widths);
		int result = 0;
		for (int i = 0; i < widths.length; i++) {
			result += (int) widths[i];
		}
		return result;
	}

	public void drawShift(Picture picture, int startX, int startY,
			int offsetX, int offsetY) {
		Rect rect = new Rect();
		rect.left = startX;
		rect.right = canvas.getWidth();
		rect.bottom = canvas.getHeight();
		rect.top = startY;
	}

	/**
	 * Parses the path string into a PathDescriptor, applies the fill colour, and records it into
	 * an android.graphics.Picture. The recording is then played onto the canvas, moved to the
	 * rectangle's top-left and scaled so the path's maximum extents fill it: a 200x100 rectangle
	 * with a 50x50 path scales by 4 and 2. A null or empty path draws nothing. The canvas is used
	 * here without the locker.
	 */
	public void drawCustomPicture(CustomPicture udp) {
		Rect rect = udp.getZoomRect();
		String path = udp.getPath();
		if (path != null && !path.equals("")) {
			android.graphics.Picture picture = new android.graphics.Picture();
			Canvas Mlcanvas = picture.beginRecording(0, 0);
			PathDescriptor pathDescriptor = PathConverter
					.getPathDescriptor(path);
			pathDescriptor.setFillColor(udp.getFillColor());
			PathConverter.DrawPathDescriptor(pathDescriptor, Mlcanvas);
			picture.endRecording();
			float maxWidth = pathDescriptor.getMaxWidth();
			float maxHeight = pathDescriptor.getMaxHeight();

			canvas.save();
			System.out.println("rect.width()---->" + rect.width());
			System.out.println("rect.height()------->" + rect.height());
			System.out.println("maxWidth-----> " + maxWidth);
			System.out.println("maxHeight-------->" + maxHeight);
			canvas.translate(rect.left, rect.top);
			canvas.scale(rect.width() / maxWidth, rect.height() / maxHeight);

			picture.draw(canvas);
			canvas.restore();
		}
	}
}
