/*
 * Paints a spreadsheet sheet onto an Android Canvas: header strips, cells row by row, merged
 * ranges on top, and separate entry points for pictures, charts and selection overlays. Two
 * cursors are shared between the methods. currentX/currentY walk across the sheet as rows are laid
 * out, and cellDrawingX/cellDrawingY hold the text baseline for the value being drawn, which
 * vertical alignment and each text run move in turn. drawSheet depends on drawGridTitle running
 * first, because it leaves the cursor at the top-left of the first data cell. Canvas drawing is
 * wrapped in synchronized blocks on a shared locker object.
 */
package com.lanrobex.edit.excel07.ui;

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
import android.util.Log;

import com.lanrobex.edit.R;
import com.lanrobex.edit.pdf.ui.FullScrollView;
import com.lanrobex.edit.excel07.ui.entity.BooleanCellValue;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.CellRangeAddress;
import com.lanrobex.edit.excel07.ui.entity.CellStyle;
import com.lanrobex.edit.excel07.ui.entity.CellValue;
import com.lanrobex.edit.excel07.ui.entity.ErrorCellValue;
import com.lanrobex.edit.excel07.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel07.ui.entity.NumericCellValue;
import com.lanrobex.edit.excel07.ui.entity.Picture;
import com.lanrobex.edit.excel07.ui.entity.Row;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetChart;
import com.lanrobex.edit.excel07.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;
import com.lanrobex.edit.excel07.ui.entity.TextWR;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.edit.excel07.util.Formatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * This is a canvas which is used to paint excel elements.
 */
public class OliveCanvas {

	/**
	 * Monitor shared with whoever supplied the canvas; the canvas calls in this class run inside
	 * synchronized(locker) so they do not interleave with other users of the same monitor.
	 */
	private Object locker;
	
	/**
	 * Shared by every draw method, and each one sets style and color before use, so settings carry
	 * over between calls; for example, the Xfermode set in drawSelection and drawTitleXY stays on
	 * this paint for later draws.
	 */
	private Paint paint;
	
	private Paint selectionPaint;
	
	private Canvas canvas;

	/**
	 * The x coordinate of the left edge of drawing cell.
	 */
	private int cellDrawingX;
	/**
	 * The y coordinate of the top edge of drawing cell.
	 */
	private int cellDrawingY;
	
	/**
	 * The x coordinate of the current drawing position.
	 */
	private int currentX;
	
	/**
	 * The y coordinate of the current drawing position.
	 */
	private int currentY;
	
	/**
	 * Lets the caller place the cursor before drawGridTitle, which draws the corner box at the
	 * current cursor position.
	 */
	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	public void setCurrentY(int currentY) {
		this.currentY = currentY;
	}

	public static int zoom = 1;
	
	/**
	 * Both paints are anti-aliased, and selectionPaint gets an XOR transfer mode built from the
	 * same constant used for cell borders.
	 */
	public OliveCanvas(Canvas canvas, Object locker) {
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.canvas = canvas;
		this.locker = locker;
		paint.setAntiAlias(true);
		selectionPaint.setXfermode(new PixelXorXfermode(-3355444));
	}
	
	/**
	 * Draw the whole sheet, including GridTitles, Rows and CellRangeAddresses.
	 * @param sheet
	 */
	public void drawSheet(Sheet sheet){
		// Called with the last active positions held in ExcelView statics, before any size is
		// read, so the header and cell passes below see whatever this changes in the sheet.
		sheet.adjustAfterLoad(ExcelView.lastActiveX, ExcelView.lastActiveY);
		//draw the gridTitle
		SheetMetaInfo sheetMetaInfo = sheet.getSheetMetaInfo();
		// Leaves currentX = DEFAULT_GRIDTITLE_WIDTH and currentY = DEFAULT_GRIDTITLE_HEIGHT, which
		// is the top-left corner of the first data cell where the row pass starts.
		drawGridTitle(sheetMetaInfo);
		//draw all the rows in the sheet
		ArrayList<Row> rows = sheet.getRows();
		Iterator<Row> iterator = rows.iterator();
		// Rows are drawn in list order, and each drawRow moves currentY down by that row's height,
		// so the list order is the vertical order on screen.
		while(iterator.hasNext()){
			Row tempRow = iterator.next();
			drawRow(tempRow);
		}
		
		//then draw the merged cells
		ArrayList<CellRangeAddress> cellRangeAddresses = sheet.getCellRangeAddresses();
		// Merged ranges come after all rows so that their fill and border cover the ordinary cells
		// painted underneath.
		Iterator<CellRangeAddress> rangeIterator = cellRangeAddresses.iterator();
		while(rangeIterator.hasNext()){
			CellRangeAddress tempCellRangeAddress = rangeIterator.next();
			drawCellRangeAddress(tempCellRangeAddress);
		}
	}
	
	/**
	 * Draw the whole row on screen, including all the cells in the row.
	 * @param row
	 */
	public void drawRow(Row row){
		//draw all the cells contained by this row
		ArrayList<Cell> cells = row.getCells();
		// Cells are laid out left to right, and currentX advances even for cells that drawCell
		// skipped because of zero size; for example, widths 64, 0 and 80 starting at x 40 give
		// left edges 40, 104 and 104.
		Iterator<Cell> iterator = cells.iterator();
		while(iterator.hasNext()){
			Cell tempCell = iterator.next();
			drawCell(tempCell);
			
			//draw next cell which is at the right of current cell
			currentX = currentX + tempCell.getWidth();
		}
		// The x reset uses the fixed header width rather than the x the row started at, so every
		// row begins just right of the row-header strip.
		currentX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		currentY = currentY + row.getHeight();
	}
	
	/**
	 * Draw the cell on screen.
	 * @param cell
	 */
	public void drawCell(Cell cell){
		// Width comes from the cell and height from its parent row, so all cells of a row share
		// one height.
		int newWidth, newHeght;
		newWidth = (cell.getWidth());
		newHeght = (cell.getParentRow().getHeight());
		// A cell with zero or negative width or height draws nothing and does not grow the canvas
		// size.
		if(newWidth>0&&newHeght>0){
			//the (cellDrawingX, cellDrawingY) is the left-top point of rectangle
			//(width, height) is the size of rectangle
		    cellDrawingX = currentX;
		    cellDrawingY = currentY;
			synchronized(locker){
			    canvas.save();
				paint.setStyle(Paint.Style.FILL);
			    // The background fill is drawn first, and the border is then stroked over the same
			    // rectangle.
			    int color = cell.getCellStyle().getBackgroundColor();
			    paint.setColor(color);
			    
			    canvas.drawRect(cellDrawingX, cellDrawingY, cellDrawingX + newWidth, cellDrawingY + newHeght, paint);
			    
			    paint.setStyle(Paint.Style.STROKE);
			    paint.setColor(-3355444);
			    
			    canvas.drawRect(cellDrawingX, cellDrawingY, cellDrawingX +newWidth, cellDrawingY + newHeght, paint);
			    // Called while the monitor is still held, so the text draws stay inside the same
			    // synchronized block as the fill and border.
			    drawCellValue(canvas, cell.getCellValue(), newHeght, newWidth, cell.getCellStyle());
			    canvas.clipRect(currentX, currentY, currentX + newWidth, currentY + newHeght);
			    
				// The static ExcelView.canvasWidth/canvasHeight only ever grow here, to the
				// furthest right and bottom edge drawn; for example, a cell at x 200 with width 64
				// makes canvasWidth at least 264.
				if(ExcelView.canvasWidth < (currentX + newWidth)){
					ExcelView.canvasWidth = currentX + newWidth;
				}
				
				if(ExcelView.canvasHeight < (currentY + newHeght)){
					ExcelView.canvasHeight = currentY + newHeght;
				}
				canvas.restore();
			}
		}
	}
	
	/**
	 * Calculate the point where the cell value should be drawn.
	 * @param canvas
	 * @param cellValue
	 * @param rowheight
	 * @param columnwidth
	 * @param cellStyle
	 */
	public void drawCellValue(Canvas canvas,CellValue cellValue,int rowheight,int columnwidth,CellStyle cellStyle){
		// vertical align: 0 = top, 1 = middle, 2 = bottom
		if(cellStyle.getVerticalAlign() == 2){
			// Bottom alignment puts the baseline on the cell's bottom edge; for a top of 40 and a
			// height of 20 it becomes 60.
			cellDrawingY = cellDrawingY + rowheight;
		}else{
			// For top and middle alignment the baseline offset is a font height: the largest run
			// size for string values, otherwise the cell's font size. A string with no runs gives
			// 0.
			int fontHeight = 0;
			int cellFontHeight = cellStyle.getFontSize();
			if(cellValue instanceof StringCellValue){
				ArrayList<TextWR> textWRs = ((StringCellValue) cellValue).getTextWRs();
				Iterator<TextWR> iterator = textWRs.iterator();
				while(iterator.hasNext()){
					TextWR tempTextWR = iterator.next();
					if(tempTextWR.getFontSize() > fontHeight){
						fontHeight = tempTextWR.getFontSize();
					}
				}
			}else{
				fontHeight = cellFontHeight;
			}
			if(cellStyle.getVerticalAlign() == 1){
				// Middle alignment centres a box of fontHeight and puts the baseline at its
				// bottom, using integer division; for top 40, height 20 and font 12 this gives 40
				// + 4 + 12 = 56.
				cellDrawingY = cellDrawingY + ((rowheight - fontHeight) / 2) + fontHeight;
			}else if(cellStyle.getVerticalAlign() == 0){
				// For top alignment the baseline sits one font height below the edge, for example
				// 40 + 12 = 52; any other alignment value leaves it on the top edge.
				cellDrawingY = cellDrawingY + fontHeight;
			}
		}
		//draw the cellValue
		drawCellValue(canvas, cellValue, cellStyle);
	}
	
	/**
	 * Draw the cell value on screen.
	 * @param canvas
	 * @param cellValue
	 * @param cellStyle
	 */
	private void drawCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		// The reset to black stroke is overridden at once by setPaintStyle, which sets the cell
		// font color; a value of any type not listed below draws nothing.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		setPaintStyle(paint, cellStyle);
		if(cellValue instanceof StringCellValue){
			drawStringCellValue(canvas, cellValue, cellStyle);
		}else if(cellValue instanceof BooleanCellValue){
			drawBooleanCellValue(canvas, cellValue, cellStyle);
		}else if(cellValue instanceof NumericCellValue){
			drawNumericCellValue(canvas, cellValue, cellStyle);
		}else if(cellValue instanceof FormulaCellValue){
			drawFormulaCellValue(canvas, cellValue, cellStyle);
		}else if(cellValue instanceof ErrorCellValue){
			drawErrorCellValue(canvas, cellValue, cellStyle);
		}
	}
	
	/**
	 * Draw the StringCellValue in the cell.
	 * @param canvas
	 * @param cellValue
	 * @param cellStyle
	 */
	private void drawStringCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		ArrayList<TextWR> textWRs = ((StringCellValue) cellValue).getTextWRs();
		Iterator<TextWR> iterator = textWRs.iterator();
		// The start point is nudged one pixel right and one pixel up. Each run is then drawn at
		// cellDrawingX, and x advances by that run's measured width, so runs with different fonts
		// sit side by side on one baseline with no wrapping.
		cellDrawingX ++;
		cellDrawingY --;
		while(iterator.hasNext()){
			TextWR tempTextWR = iterator.next();
			if(tempTextWR.getText().equals("testtet")){
				Log.e("debug","just for debug");
			}
			drawCellTextWR(canvas, tempTextWR);
			cellDrawingX = cellDrawingX + getTextWRWidth(tempTextWR);
		}
	}
	
	/**
	 * Draw the BooleanCellValue on screen.
	 * @param canvas
	 * @param cellValue
	 * @param cellStyle
	 */
	private void drawBooleanCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		setPaintStyle(paint, cellStyle);
		// The text is "true" or "false", drawn one pixel right of and above the baseline point.
		canvas.drawText(((BooleanCellValue)cellValue).isContent() + "", cellDrawingX + 1, cellDrawingY - 1, paint);
		if(cellStyle.isUnderlined()){
			// A TextWR carrying the cell's font settings is built only so its width can be
			// measured with the same font used for drawing.
			TextWR textWR = new TextWR(((BooleanCellValue) cellValue).isContent() + "");
			textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
			textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
			textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
			textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
			textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
			textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
			int runWidth = getTextWRWidth(textWR,0,textWR.getText().length()-1);
			// The manual underline runs 2 pixels below the baseline and starts at cellDrawingX,
			// without the one-pixel text offset.
			canvas.drawLine(cellDrawingX , cellDrawingY  + 2, cellDrawingX + runWidth, cellDrawingY  + 2, paint);
		}
	}

	/**
	 * Draw the NumericCellValue on screen.
	 * @param canvas
	 * @param cellValue
	 * @param cellStyle
	 */
	private void drawNumericCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		setPaintStyle(paint, cellStyle);
		double value = ((NumericCellValue)cellValue).getContent();
		boolean flag = false;
		// A value within 1e-15 of its int truncation is shown without a fraction, so 3.0 gives "3"
		// and 3.5 gives "3.5". Because the (int) cast saturates, 1e10 truncates to 2147483647,
		// fails the test and prints as "1.0E10".
		double delta = 1.0E-015D;
		if (Math.abs(value - (int) value) < delta) {
			flag = true;
		}
		
		String drawNumberText = "";
		if(((int)value) == 599){
			System.out.println("value : " + value);
		}
		if(flag)
		{
			drawNumberText = "" + (int)value;
		}
		else
		{
			drawNumberText = "" + value;
		}
		
		String formatCode = cellStyle.getFormatCode();
		// A non-empty format code replaces the plain text. Type 0 treats the number as a date, and
		// any other type formats it as a number.
		if(formatCode != null && !"".equals(formatCode)){
			int formatCodeType = Formatter.getFormatCodeType(formatCode);
			if(formatCodeType == 0){
				//the code is for date type
				Date date = Converter.getDate(value);
				// When the value does not convert to a date, the plain number text from above is
				// what gets drawn.
				if(date == null){
					new Date();
				}else{
					drawNumberText = Formatter.format(date, formatCode);
				}
			}else{
				//the code is for real number
				drawNumberText = Formatter.format(value, formatCode);
			}
		}
		// Drawn one pixel right of and above the baseline point, like the boolean and error
		// values.
		canvas.drawText(drawNumberText, cellDrawingX + 1, cellDrawingY - 1, paint);
		
		if(cellStyle.isUnderlined()){
			TextWR textWR = new TextWR(drawNumberText);
			textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
			textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
			textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
			textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
			textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
			textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
			int runWidth = getTextWRWidth(textWR,0,textWR.getText().length()-1);
			canvas.drawLine(cellDrawingX , cellDrawingY  + 2, cellDrawingX + runWidth, cellDrawingY  + 2, paint);
		}
	}
	
	/**
	 * Draw the FormulaValue on screen.
	 * @param canvas
	 * @param cellValue
	 * @param cellStyle
	 */
	private void drawFormulaCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		// Formula results are drawn by wrapping the display text in a temporary value of the
		// matching kind and reusing that kind's drawing method, which also gives them that
		// method's offsets and underline.
		String displayValue = ((FormulaCellValue)cellValue).getDisplayValue();
		int formulaType = ((FormulaCellValue)cellValue).getFormulaType();
		Log.e("[displayValue,formulaType]", "[" + displayValue + "," + formulaType + "]");
		// formula type: 0 = boolean, 2 = string, otherwise numeric
		if(formulaType == 0){
			// Only the exact text "0" maps to FALSE; anything else, including null, becomes TRUE
			// before being parsed.
			if("0".equals(displayValue)){
				displayValue = "FALSE";
			}else{
				displayValue = "TRUE";
			}
			boolean content = Boolean.parseBoolean(displayValue);
			CellValue newCellValue = new BooleanCellValue(content);
			drawBooleanCellValue(canvas, newCellValue, cellStyle);
		}else if (formulaType == 2){
			// A null or blank string result draws nothing. Otherwise it becomes a single run with
			// the cell's font, drawn like a string cell, including the one-pixel nudge.
			if(displayValue != null && !displayValue.trim().equals("")){
				TextWR textWR = new TextWR(displayValue);
				textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
				textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
				textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
				textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
				textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
				textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
				StringCellValue newCellValue = new StringCellValue();
				newCellValue.addTextWR(textWR);
				drawStringCellValue(canvas, newCellValue, cellStyle);
			}
		}else{
			// A display text such as "12.50" parses to 12.5 and then goes through the cell's
			// number format. A null text throws NullPointerException and unparsable text throws
			// NumberFormatException; both are caught, and the text "#ERROR" is drawn in the cell's
			// font instead.
			try{
				double value = Double.parseDouble(displayValue);
				CellValue newCellValue = new NumericCellValue(value);
				drawNumericCellValue(canvas, newCellValue, cellStyle);
			}catch(Exception e){
				TextWR textWR = new TextWR("#ERROR");
				textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
				textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
				textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
				textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
				textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
				textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
				StringCellValue newCellValue = new StringCellValue();
				newCellValue.addTextWR(textWR);
				drawStringCellValue(canvas, newCellValue, cellStyle);
			}
		}
	}
	
	/**
	 * Set paint properties according to a given cellStyle.
	 * @param paint
	 * @param cellStyle
	 */
	private void setPaintStyle(Paint paint,CellStyle cellStyle){
		// Bold and italic are OR-ed into one Typeface style, so a cell that is both gets
		// BOLD|ITALIC from the named family.
		int style = 0;
		if(cellStyle.isBold()){
			style = style | Typeface.BOLD;
		}
		if(cellStyle.isItalic()){
			style = style | Typeface.ITALIC;
		}
		paint.setTypeface(Typeface.create(cellStyle.getFontName(), style));
		paint.setColor(cellStyle.getFontColor());
		paint.setTextSize(cellStyle.getFontSize());
		paint.setUnderlineText(cellStyle.isUnderlined());
	}
	
	/**
	 * Draw cellrange address
	 * @param cellRangeAddress
	 */
	public void drawCellRangeAddress(CellRangeAddress cellRangeAddress){
		int firstRow = cellRangeAddress.getFirstRow();
		int lastRow = cellRangeAddress.getLastRow();
		int firstColumn = cellRangeAddress.getFirstColumn();
		int lastColumn =  cellRangeAddress.getLastColumn();
		SheetMetaInfo sheetMetaInfo = cellRangeAddress.getSheet().getSheetMetaInfo();
		// The location one row and one column past the last cell is used as the bottom-right
		// corner, so the rectangle spans the whole range; for rows 2..3 and column 1 this is the
		// point at row 4, column 2.
		Point leftTopLocation = sheetMetaInfo.getLocation(firstRow, firstColumn);
		Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1, lastColumn + 1);
		int left = leftTopLocation.x;
		int top = leftTopLocation.y;
		int right = rightBottomLocation.x;
		int bottom = rightBottomLocation.y;
		
		//add the paint to draw the filled rectangle
		paint.setStyle(Paint.Style.FILL);
		int color = cellRangeAddress.getCellStyle().getBackgroundColor();
		paint.setColor(color);
		synchronized(locker){
	    	// Fill and border are drawn in separate synchronized blocks, so other holders of the
	    	// monitor can draw between them.
	    	canvas.drawRect(left, top, right, bottom, paint);
	    }
		//add the paint to draw the merged range boundary rectangle
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setColor(-3355444);
	    synchronized(locker){
	    	canvas.drawRect(left, top, right, bottom, paint);
	    }
	    // The value is placed from the range's top-left, and aligned using the range's own width
	    // and height rather than the corner points; unlike drawCell, this does not grow
	    // ExcelView's canvas size.
	    this.cellDrawingX = left;
	    this.cellDrawingY = top;
	    int width = cellRangeAddress.getWidth();
	    int height = cellRangeAddress.getHeight();
	    synchronized(locker){
	    	canvas.save();
		    CellValue cellValue = cellRangeAddress.getCellValue();
		    CellStyle cellStyle =  cellRangeAddress.getCellStyle();
			drawCellValue(canvas, cellValue, height, width, cellStyle);
			canvas.clipRect(left, top, right, bottom);
			canvas.restore();
	    }
	}
	
	/**
	 * Unlike the other value kinds, this does not call setPaintStyle itself; it relies on the
	 * paint already set up by the dispatching drawCellValue.
	 */
	private void drawErrorCellValue(Canvas canvas,CellValue cellValue,CellStyle cellStyle){
		String displayContent = ((ErrorCellValue)cellValue).getDisplayContent();
		canvas.drawText(displayContent, cellDrawingX + 1,cellDrawingY - 1, paint);
		if(cellStyle.isUnderlined()){
			TextWR textWR = new TextWR(displayContent);
			textWR.appendStyle(TextWR.StyleType.Bold, cellStyle.isBold());
			textWR.appendStyle(TextWR.StyleType.Color, cellStyle.getFontColor());
			textWR.appendStyle(TextWR.StyleType.FontName, cellStyle.getFontName());
			textWR.appendStyle(TextWR.StyleType.FontSize, cellStyle.getFontSize());
			textWR.appendStyle(TextWR.StyleType.Italic, cellStyle.isItalic());
			textWR.appendStyle(TextWR.StyleType.Underlined, cellStyle.isUnderlined());
			int runWidth = getTextWRWidth(textWR,0,textWR.getText().length()-1);
			// The error underline is drawn on the baseline itself rather than 2 pixels below it.
			canvas.drawLine(cellDrawingX , cellDrawingY, cellDrawingX + runWidth, cellDrawingY, paint);
		}
	}
	
	/**
	 * Draw a picture on the canvas.
	 * @param picture
	 */
	public void drawPicture(Picture picture){
		// The whole bitmap (null source rect) is scaled into the picture's border rectangle; a
		// picture with no bitmap is skipped.
		Rect rect = picture.getPictureBorderRect();
		synchronized(locker){
			Bitmap bitmap = picture.getBitmap();
		    if(bitmap != null){
		    	canvas.drawBitmap(bitmap, null,rect, paint);
		    }
		}
	}
	
	/**
	 * Draw a chart on the canvas.
	 * @param chart
	 */
	public void drawChart(SheetChart chart){
		// The chart draws itself onto the shared canvas while the monitor is held.
		synchronized(locker){
	        chart.draw(canvas);
		}
	}
	
	/**
	 * Draw GridTitle of sheet on canvas.
	 * @param sheetMetaInfo
	 */
	public void drawGridTitle(SheetMetaInfo sheetMetaInfo){
		// Draws three header parts in order: the corner box at the current cursor, the column
		// strip to its right, then the row strip down the left edge at x 0.
		int columnNumber = sheetMetaInfo.getColumnNumber();
		int rowNumber = sheetMetaInfo.getRowNumber();
		int width = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int height = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		
		//the currentX and currentY is for adjusting  blank rectangle which is at the left-top
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(236, 233, 216));
		synchronized(locker){
			canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(126, 125, 104));
		synchronized(locker){
			canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
		}
		// Column headers start right after the corner box, and each one uses its own column width
		// with the fixed header height.
		currentX = currentX + width;
		//draw the column gridTitles
		for(int i=0;i<columnNumber;i++){
			width = sheetMetaInfo.getColumnWidth(i);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(211, 221, 238));
			synchronized(locker){
				canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.rgb(126, 125, 104));
			synchronized(locker){
				canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
			}
			paint.setColor(Color.BLACK);
			// The label is computed from the zero-based column index.
			String headerString = Converter.getHeaderStringFromIndex(i);
			synchronized(locker){
				
				// Labels are centred horizontally; for width 64 and a text width of 8, the text
				// starts 32 - 4 + 1 = 29 pixels into the box, with the baseline one pixel above
				// its bottom. The text is measured with whatever text size and typeface the paint
				// holds at this point.
				canvas.drawText(headerString,currentX + width / 2 - getStringWidth(headerString,paint)/2 + 1, currentY + height - 1, paint);
			}
			currentX = currentX + width;
		}
		//draw the row gridTitles
		currentY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		currentX = 0;
		width = Constants.DEFAULT_GRIDTITLE_WIDTH;
		for(int i=0;i<rowNumber;i++){
			height = sheetMetaInfo.getRowHeight(i);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(211, 221, 238));
			synchronized(locker){
				canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.rgb(126, 125, 104));
			synchronized(locker){
				canvas.drawRect(currentX, currentY, currentX + width, currentY + height, paint);
			}
			paint.setColor(Color.BLACK);
			// Row labels are one-based, so index 0 is shown as "1".
			String headerString = (i + 1) + "";
			synchronized(locker){
				canvas.drawText(headerString, currentX + width / 2 - getStringWidth(headerString,paint)/2 + 1,currentY + height - 1, paint);
			}
			currentY = currentY + height;
		}
		// Leaves the cursor at the first data cell's top-left corner, which drawSheet's row pass
		// depends on.
		currentX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		currentY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
	}
	
	/**
	 * Draw selection on the canvas.
	 * @param selection
	 * @param resources
	 */
	public void drawSelection(Selection selection, Resources resources)
	{
		int firstRow = selection.getFirstRow();
		int lastRow = selection.getLastRow();
		int firstColumn = selection.getFirstColumn();
		int lastColumn =  selection.getLastColumn();
		// Nothing is drawn unless the selection is marked selected; the corners are computed the
		// same way as for merged ranges.
		if(selection.isSelected()){
			SheetMetaInfo sheetMetaInfo = selection.getParentSheet().getSheetMetaInfo();
			Point leftTopLocation = sheetMetaInfo.getLocation(firstRow, firstColumn);
			Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1, lastColumn + 1);
			int left = leftTopLocation.x;
			int top = leftTopLocation.y;
			int right = rightBottomLocation.x;
			int bottom = rightBottomLocation.y;
			
			paint.setStyle(Paint.Style.STROKE);
		    paint.setColor(Color.BLACK);
			// The XOR transfer mode is set on the shared paint, so the outline inverts what is
			// under it.
			paint.setXfermode(new PixelXorXfermode(-1));
			// The drag-handle image is decoded from resources on every call.
			Bitmap image = BitmapFactory.decodeResource(resources, R.drawable.excel_select_drag);
			int image_width = image.getWidth();
			int image_height = image.getHeight();
			// The outline corners are published in FullScrollView's static fields: right-bottom in
			// the first pair and left-top in the _left pair.
			FullScrollView.current_select_circle_center_x = right;
			FullScrollView.current_select_circle_center_y = bottom;
			FullScrollView.current_select_circle_center_x_left = left;
			FullScrollView.current_select_circle_center_y_left = top;
		    synchronized(locker){
		    	canvas.drawRect(left, top, right, bottom, paint);       		
		    	// Handle images are centred on the bottom-right and top-left corners by
		    	// subtracting half their width and height.
		    	canvas.drawBitmap(image, right - image_width/2, bottom - image_height/2, null);
		    	canvas.drawBitmap(image, left - image_width/2, top - image_height/2, null);
		    }
		}
	}
	

	
	/**
	 * Highlight the column and row gridtitles of the selection to identify which cells are selected.
	 * @param selection
	 */
	public void drawTitleXY(Selection selection){
		int width = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int height = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		int firstRow = selection.getFirstRow();
		int lastRow = selection.getLastRow();
		int firstColumn = selection.getFirstColumn();
		int lastColumn =  selection.getLastColumn();
		if(selection.isSelected()){
			SheetMetaInfo sheetMetaInfo = selection.getParentSheet().getSheetMetaInfo();
			Point leftTopLocation = sheetMetaInfo.getLocation(firstRow, firstColumn);
			Point rightBottomLocation = sheetMetaInfo.getLocation(lastRow + 1, lastColumn + 1);
			int left = leftTopLocation.x;
			int top = leftTopLocation.y;
			int right = rightBottomLocation.x;
			int bottom = rightBottomLocation.y;
			
			paint.setStyle(Paint.Style.FILL);
		    paint.setColor(Color.rgb(255, 213, 141));
		    // Filled XOR bands mark the selection in the headers: across the column strip from x
		    // left to right, and down the row strip from y top to bottom, both anchored at 0.
		    paint.setXfermode(new PixelXorXfermode(-1));
		    synchronized(locker){
		    	canvas.drawRect(left, 0, right, height, paint);
		    	canvas.drawRect(0, top, width, bottom, paint);
		    }
		}
	}
	
	/**
	 * Draw textWR on standard position(cellDrawingX,cellDrawingY) with next start position (cellDrawingX + runWidth).
	 * @param canvas
	 * @param textWR
	 */
	private void drawCellTextWR(Canvas canvas,TextWR textWR){
		// The end index is inclusive, so the whole text is 0 to length-1; an empty text gives end
		// -1, which draws an empty string.
		drawCellTextWR(canvas, textWR, 0, textWR.getText().length()-1);
	}
	
	/**
	 * Draw textWR on standard position(cellDrawingX,cellDrawingY) with next start position (cellDrawingX + runWidth).
	 * @param canvas
	 * @param textWR
	 */
	private void drawCellTextWR(Canvas canvas,TextWR textWR,int beginIndex,int endIndex){
		int style = 0;
		if(textWR.isBold()){
			style = style | Typeface.BOLD;
		}
		if(textWR.isItalic()){
			style = style | Typeface.ITALIC; 
		}
		// Sets the shared paint from the run's own font fields, ignoring the cell style that was
		// set earlier.
		paint.setTypeface(Typeface.create(textWR.getFontName(), style));
		paint.setColor(textWR.getColor());
		paint.setTextSize(textWR.getFontSize());
		paint.setUnderlineText(textWR.isUnderlined());
		// endIndex+1 because the end index is inclusive. The run is drawn exactly at cellDrawingX,
		// and callers advance the x themselves.
		canvas.drawText(textWR.getText().substring(beginIndex, endIndex+1), cellDrawingX, cellDrawingY, paint);
		if(textWR.isUnderlined()){
			int runWidth = getTextWRWidth(textWR,beginIndex,endIndex);
			// The manual underline sits 2 pixels below the baseline and extends one pixel past the
			// measured width.
			canvas.drawLine(cellDrawingX , cellDrawingY  + 2, cellDrawingX + runWidth + 1, cellDrawingY  + 2, paint);
		}
	}
    
    /**
     * Get single textWR width
     * @param textWR
     * @return
     */
    public static int getTextWRWidth(TextWR textWR){
    	return getTextWRWidth(textWR, 0, textWR.getText().length()-1);
    }
    
    /**
     * Get the width of the characters from beginIndex to endIndex of a single textWR.
     * @param TextWR textWR
     * @return
     */
    public static int getTextWRWidth(TextWR textWR,int beginIndex,int endIndex){
    	// Returns 0 when begin is after end, which also covers empty text (0 > -1).
    	if(beginIndex > endIndex)
    	{
    		return 0;
    	}
    	// A fresh Paint on each call keeps the measurement independent of the shared paint's
    	// current state, so it can be static.
    	Paint testPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int style = 0;
		if(textWR.isBold()){
			style = style | Typeface.BOLD;
		}
		if(textWR.isItalic()){
			style = style | Typeface.ITALIC; 
		}
		testPaint.setTypeface(Typeface.create(textWR.getFontName(), style));
		testPaint.setColor(textWR.getColor());
		testPaint.setTextSize(textWR.getFontSize());
		testPaint.setUnderlineText(textWR.isUnderlined());
		
		// Each character width is truncated to int before summing, so the result can be less than
		// the real width; three characters of 6.6 give 18, not 19.8.
		float[] bounds = new float[ endIndex - beginIndex + 1];
		testPaint.getTextWidths(textWR.getText().substring(beginIndex, endIndex+1), bounds);
		int result = 0;
		for (int i = 0; i < bounds.length; i++) {
			result += (int) bounds[i]; 
		}
		return result;
    }
    
    /**
     * get the string width of a String with Paint
     * @param textString The string.
     * @param paint The Paint
     * @return Width of String
     */
    private static int getStringWidth(String textString,Paint paint)
    {
		int result = 0;
    	// Same truncating sum as getTextWRWidth, but it uses the caller's paint as it is currently
    	// configured.
    	float[] bounds = new float[textString.length()];
		paint.getTextWidths(textString, bounds);
	
		for (int i = 0; i < bounds.length; i++) {
			result += (int) bounds[i]; 
		}
		return result;
    }

    /**
     * Draw a shift to make cells on canvas be the place where they should be drown, that means subtract start  from current drawing location.
     * @param startX
     * @param startY
     * @param offsetX
     * @param offsetY
     */
	public void drawShift(int startX,int startY,int offsetX,int offsetY)
	{
		// The clip covers from (startX, startY) to the canvas's full size. Content is then
		// translated by the negated offsets, so an offset of (100, 40) moves it 100 left and 40
		// up; both steps happen between save and restore.
		Rect destRect=new Rect();
		destRect.left=startX;
		destRect.top=startY;
		destRect.right=canvas.getWidth();
		destRect.bottom=canvas.getHeight();
		canvas.save();
		canvas.clipRect(destRect);
		canvas.translate(-offsetX, -offsetY);
		canvas.restore();
	}
	

}
