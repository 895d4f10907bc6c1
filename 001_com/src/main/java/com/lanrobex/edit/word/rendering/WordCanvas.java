/*
 * Lays out a word-processing document onto Android canvases by moving a pen position (mCurrentX,
 * mCurrentY) down the page while drawing. drawPage paints a page background and hands each block
 * to drawParagraph or drawTable. drawParagraph splits runs into LineDrawables, which draw
 * themselves through this object. drawTable draws each cell as its own WordPage by calling
 * drawPage again, so tables nest by recursion. A table whose document has no parent cell is
 * recorded into a separate Picture, and getCanvas routes every drawing call there until the table
 * ends; all other drawing goes to the paragraph picture's canvas.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Picture;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.text.TextPaint;

import com.lanrobex.edit.word.rendering.entity.Block;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.ImageRun;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.Table;
import com.lanrobex.edit.word.rendering.entity.TableCell;
import com.lanrobex.edit.word.rendering.entity.TableRow;
import com.lanrobex.edit.word.rendering.entity.TextRun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class WordCanvas {

	/**
	 * Created on first use in drawDebuggingBorder and shared by all instances.
	 */
	private static Paint debuggingPaint;

	/**
	 * Static and shared by every instance; drawPage and drawPageBounds set style and colour before
	 * each use, and it is also passed to the inline drawables.
	 */
	private static Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Static, so each constructor call sets the XOR transfer mode on the same paint again.
	 */
	private static Paint mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Pen position in canvas pixels; the draw methods advance it, and so can LineDrawable.draw,
	 * which receives this object.
	 */
	private int mCurrentX;
	
	private int mCurrentY;

	/**
	 * Records everything that is not inside a top-level table.
	 */
	private final Canvas mTopLevelParagraphCanvas;

	/**
	 * Caller-owned list; drawTable appends one PictureDrawable per top-level table, in document
	 * order.
	 */
	private final ArrayList<PictureDrawable> mTopLevelTableDrawables;
	
	/**
	 * Non-null only while drawTable is recording a top-level table.
	 */
	private Canvas mCurrentTopLevelTableCanvas;

	/**
	 * Typefaces created in NORMAL style, keyed by font name.
	 */
	private HashMap<String, Typeface> mTypefaces = new HashMap<String, Typeface>();

	private boolean mTopLevelTableMode = false;

	public WordCanvas(Picture topLevelParagraphPicture, ArrayList<PictureDrawable> topLevelTableDrawables) {
		// Recording starts with a 0 by 0 size.
		mTopLevelParagraphCanvas = topLevelParagraphPicture.beginRecording(0, 0);
		mTopLevelTableDrawables = topLevelTableDrawables;
		
        mSelectionPaint.setXfermode(new PixelXorXfermode(0xFFCCCCCC));
	}

	public boolean inTopLevelTableMode() {
		return mTopLevelTableMode;
	}
	
	public int getCurrentX() {
		return mCurrentX;
	}
	
	public int getCurrentY() {
		return mCurrentY;
	}
	
	public void setCurrentX(int x) {
		mCurrentX = x;
	}
	
	public void setCurrentY(int y) {
		mCurrentY = y;
	}
	
	/**
	 * The float is added to the int field and the sum is truncated, e.g. 10 + 2.7 gives 12.
	 */
	public void addCurrentY(float height) {
		mCurrentY += height;
	}
	
	/**
	 * Returns a Canvas which should be used for painting currently.
	 */
	public Canvas getCanvas() {
		// Cells of nested tables also land on the top-level table canvas, because the mode stays
		// true for the whole outer table.
		return mTopLevelTableMode ? mCurrentTopLevelTableCanvas : mTopLevelParagraphCanvas;
	}
	
	/**
	 * Page height is the total Y advance, both margins included: margin 10 and blocks taking 100
	 * give 120. The white background is always VIEW_HEIGHT tall, whatever the content height.
	 */
	public void drawPage(WordPage page) {
		page.setStartX(mCurrentX);
		page.setStartY(mCurrentY);
		
		final int startY = mCurrentY;
		
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(Color.WHITE);
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth(), mCurrentY + WordConstants.VIEW_HEIGHT, mPaint);

		mCurrentX += page.getMargin();
		mCurrentY += page.getMargin();
		
		final int oldX = mCurrentX;
		
		final Document document = page.getDocument();
		for (Iterator<Block> it = document.blockIterator(); it.hasNext(); ) {
			Block b = it.next();
			if (b instanceof Paragraph) {
				drawParagraph((Paragraph) b, page);
			}
			if (b instanceof Table) {
				drawTable((Table) b);
			}
			// Paragraph and table drawing move X, so each block starts again at the left margin.
			mCurrentX = oldX;
		}

		mCurrentY += page.getMargin();

		final int pageHeight = mCurrentY - startY;
		
		page.setHeight(pageHeight);
	}
	
	public void drawPageBounds(WordPage page) {
		
		mPaint.setStrokeWidth(1);
		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(Color.BLACK);
		
		// The right edge sits at width - 1 because drawTable advances by width - 1, so
		// neighbouring cells share one border column.
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth() - 1, mCurrentY + page.getHeight(), mPaint);
	}

	/**
	 * return height( in pixel ) of this paragraph
	 */
	private int drawParagraph(Paragraph paragraph, WordPage page) {
		final int listLevel = paragraph.getListLevel();
		final int paintableWidth = page.getPaintableWidth();
		final int maxLineWidth = paintableWidth - WordConstants.LIST_LEVEL_INDENT * listLevel;
		
		int lastY = mCurrentY;
		LineDrawable lineDrawable = new LineDrawable(paragraph);
		if(listLevel > 0) {
			lineDrawable.setListLine();
		}
		
		// An empty paragraph still gets one line of default row height, holding a one-unit empty
		// marker at the end run.
		if (paragraph.isEmpty()) {
			InlineEmptyDrawable drawable = new InlineEmptyDrawable(paragraph.getEndRun(), 0, 0, lineDrawable.mX, 1,
					mPaint);
			lineDrawable.addInlineDrawable(drawable);
			lineDrawable.updateHeight(WordConstants.DEFAULT_ROW_HEIGHT);
			lineDrawable.draw(this, page);
			return mCurrentY - lastY;
		}

		boolean endWithNewLine = false;
		final ArrayList<Run> allRuns  = paragraph.getAllRuns();
		
		for (int cursorRun = 0; cursorRun < allRuns.size(); cursorRun++) {
			Run run = allRuns.get(cursorRun);
			if (run instanceof ImageRun) {
				final ImageRun img = (ImageRun) run;
				endWithNewLine = false;
				final int width = img.getWidth();
				
				final float remainingWidth = maxLineWidth - lineDrawable.mX;
				
				// An image moves to a new line only when the current line already has content; on
				// an empty line it goes to the else branch and is scaled to the remaining width.
				if (lineDrawable.mX > 0 && width > remainingWidth) {
					lineDrawable.draw(this, page);
					lineDrawable = new LineDrawable(paragraph);
					// retry this image on the new line
					cursorRun--;
				} else {
					// fit the image into the space left on this line
					final Rect bounds = img.getBorderRect(0, 0, (int) remainingWidth);
					final int width2 = bounds.width();
					InlineImageDrawable drawable = new InlineImageDrawable(img, lineDrawable.mX, width2, mPaint);
					lineDrawable.addInlineDrawable(drawable);
					lineDrawable.updateHeight(bounds.height());
				}
			} else if (run instanceof TextRun) {
				TextRun textRun = (TextRun) run;
				String text = textRun.getText();
				final int length = text.length();
				int start = 0;
				// Each '\r' ends a line: the text before it is laid out, then a one-character
				// empty drawable marks the separator and the line is drawn. For "ab\rcd", "ab" and
				// the marker form one line and "cd" starts the next.
				int end = text.indexOf('\r', start);
				if(end != -1) {
					while(true) {
						if(start != end) {//split text
							lineDrawable = drawTextPart(textRun, start, end, lineDrawable, page);
						}
						//draw seperator
						InlineEmptyDrawable drawable = new InlineEmptyDrawable(textRun, end, end + 1, lineDrawable.mX, 1, mPaint);
						lineDrawable.addInlineDrawable(drawable);
						lineDrawable.updateHeight(textRun.getFontSize().intValue());
						
						//draw line
						lineDrawable.draw(this, page);
						lineDrawable = new LineDrawable(paragraph);
						
						start = end + 1;
						end = text.indexOf('\r', start);
						
						// A run ending in '\r' (e.g. "ab\r") leaves start equal to length and ends
						// the loop with endWithNewLine set.
						if(start >= length) {
							break;
						}
						
						if(end == -1) {
							break;
						}
					}
					
					if(start < length) {//draw last part
						lineDrawable = drawTextPart(textRun, start, length, lineDrawable, page);
						endWithNewLine = false;
					}
					else {//end with '\r'
						endWithNewLine = true;
					}
				}
				else {//draw last part
					endWithNewLine = false;
					lineDrawable = drawTextPart(textRun, start, length, lineDrawable, page);
				}
			}
		}

		// After a trailing '\r' the line was already drawn, so drawing the fresh empty line would
		// add a blank row.
		if (!endWithNewLine) {
			lineDrawable.draw(this, page);
		}

		return mCurrentY - lastY;
	}
	
	/**
	 * draw text part of a run if needed
	 */
	private LineDrawable drawTextPart(TextRun textRun, int start, int end, LineDrawable lineDrawable, WordPage page) {
		
		final String text = textRun.getText();
		String textPart = text.substring(start, end);
		final int length = end - start;

		if (length == 0) {
			return lineDrawable;
		}

		final int paintableWidth = page.getPaintableWidth();
		final int listLevel = textRun.getParentParagraph().getListLevel();
		final int maxLineWidth = paintableWidth - listLevel * WordConstants.LIST_LEVEL_INDENT;
		
		final Paragraph paragraph = textRun.getParentParagraph();
		
		TextPaint textPaint = getStyledTextPaint(textRun);
		// draw text
		float[] widths = new float[1];
		// breakText returns how many characters fit in the space left on the line and puts their
		// measured width in widths[0].
		int bytesWritten = textPaint.breakText(textPart, true, maxLineWidth - lineDrawable.mX, widths);

		//fixThisLineAlone case 1: to keep the whole word together
		if(bytesWritten == 0 || (bytesWritten < length && lineDrawable.mX > 0 && isEnglishWord(textPart))) {
			//check fixThisLineAlone case 3, before getting a new line
			if(lineDrawable.mDrawables.size() == 0) {//not enough space for widowOrphan case
				InlineTextDrawable drawable = new InlineTextDrawable(textRun, start, end, lineDrawable.mX, textPaint, widths[0]);
				lineDrawable.addInlineDrawable(drawable);
				lineDrawable.updateHeight(textRun.getFontSize().intValue());
				return lineDrawable;
			}
			
			//new line
			lineDrawable.draw(this, page);
			lineDrawable = new LineDrawable(paragraph);

			// Measured again against the new line's X.
			bytesWritten = textPaint.breakText(textPart, true, maxLineWidth - lineDrawable.mX, widths);
			
			if(bytesWritten == 0) {//fixThisLineAlone case 2: a single word should better be kept alone
				InlineTextDrawable drawable = new InlineTextDrawable(textRun, start, end, lineDrawable.mX, textPaint, widths[0]);
				lineDrawable.addInlineDrawable(drawable);
				lineDrawable.updateHeight(textRun.getFontSize().intValue());
				return lineDrawable;
			}
		}
		
		// Each pass places one line's worth of text, draws that line and measures the rest against
		// a full line width.
		if (bytesWritten != length) {
			int oldBytes = 0;
			int cursorDraw = 0;
			
			do {
				// word process: to make sure a English word isn't broken into two lines
				int oldCursorChar = bytesWritten;
				char current = textPart.charAt(bytesWritten - 1);
				// Backs up to just after the last non-letter so an ASCII word is not split. If
				// "hello wo" fits out of "hello world", the line gets "hello " and "world" starts
				// the next line.
				while ((isEnglishLetter(current) && !isChineseLetter(current) && bytesWritten > oldBytes)) {
					bytesWritten--;
					if(bytesWritten > 0) {
						current = textPart.charAt(bytesWritten - 1);
					}
				}
				
				//check fixThisLineAlone case 3, before getting a new line
				if(lineDrawable.mDrawables.size() == 0 && bytesWritten == oldBytes) {//not enough space for widowOrphan case
					bytesWritten = oldCursorChar;
				}
				
				if(bytesWritten > oldBytes) {
					final InlineTextDrawable drawable = new InlineTextDrawable(textRun, start + oldBytes, start + bytesWritten,
							lineDrawable.mX, textPaint, widths[0]);
					lineDrawable.addInlineDrawable(drawable);
					lineDrawable.updateHeight(textRun.getFontSize().intValue());
				}

				cursorDraw = bytesWritten;
				
				//new line
				lineDrawable.draw(this, page);
				lineDrawable = new LineDrawable(paragraph);

				oldBytes = bytesWritten;
								
				// breakText counts from oldBytes; keep bytesWritten as an index into textPart
				bytesWritten = oldBytes + textPaint.breakText(textPart, oldBytes, length, true, maxLineWidth, widths);
				// When not even one character fits, one is placed anyway so every pass advances;
				// its width is measured separately.
				if (bytesWritten == oldBytes) {
					bytesWritten++;
					widths[0] = textPaint.measureText(textPart, oldBytes, bytesWritten);
				}
			} while (bytesWritten < length);

			// The remaining text goes at X 0 on the fresh line and stays open for following runs.
			final InlineTextDrawable drawable = new InlineTextDrawable(textRun, start + cursorDraw, start + bytesWritten,
					0, textPaint, widths[0]);
			lineDrawable.addInlineDrawable(drawable);
			lineDrawable.updateHeight(textRun.getFontSize().intValue());
		} else {
			final InlineTextDrawable drawable = new InlineTextDrawable(textRun, start, end, lineDrawable.mX, textPaint,
					widths[0]);
			lineDrawable.addInlineDrawable(drawable);
			lineDrawable.updateHeight(textRun.getFontSize().intValue());
		}
		
		return lineDrawable;
	}
	
	/**
	 * CJK unified ideographs range only
	 */
	protected static boolean isChineseLetter(char c) {
		// Covers U+4E00 to U+9FA5 only.
		if(c >= '\u4E00' && c <= '\u9FA5') {
			return true;
		}
		
		return false;
	}

	/**
	 * True only for a non-empty string made of ASCII letters alone; a space, digit or punctuation
	 * mark makes it false.
	 */
	protected static boolean isEnglishWord(String text) {
		if(text.length() == 0) {
			return false;
		}
		if(!isEnglishLetter(text.charAt(0))) {
			return false;
		}
		
		for(char c : text.toCharArray()) {
			if(!isEnglishLetter(c)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * not include some punctuations or math signs
	 */
	protected static boolean isEnglishLetter(char c) {
		// ASCII 'A' to 'Z' (65 to 90) and 'a' to 'z' (97 to 122).
		if(c >= 65 && c <= 90 || c >= 97 && c <= 122) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The paint is built once and stored on the run; later calls reuse it and only set the text
	 * size again from the run's font size.
	 */
	protected TextPaint getStyledTextPaint(TextRun text) {
		TextPaint textPaint = text.getTextPaint();
		if (textPaint == null) {
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			String fontName = text.getFontName();
			Typeface typeface = null;
			if (mTypefaces.containsKey(fontName)) {
				typeface = mTypefaces.get(fontName);
			} else {
				typeface = Typeface.create(text.getFontName(), Typeface.NORMAL);
				mTypefaces.put(fontName, typeface);
			}

			// Re-create the typeface if its boldness differs from the run's
			if (typeface.isBold() != text.isBold()) {
				int style = Typeface.NORMAL;
				if (text.isBold()) {
					style |= Typeface.BOLD;
				}
				typeface = Typeface.create(typeface, style);
			}
			// Italic comes from a -0.25 horizontal skew, not from an italic typeface.
			textPaint.setTextSkewX(text.isItalic() ? -0.25f : 0f);
			textPaint.setFakeBoldText(text.isBold());
			textPaint.setTypeface(typeface);
			textPaint.setColor(text.getColor());
		}

		textPaint.setTextSize(text.getFontSize().intValue());
		text.setTextPaint(textPaint);
		return textPaint;
	}

	/**
	 * Each row takes two passes: the first draws every cell and finds the tallest, the second
	 * draws all borders at that height. Half of ROW_SPACE is added above and below the table.
	 */
	private int drawTable(Table table) {
		
		Picture picture = null;
		
		if (table.getParentDocument().getParentCell() == null) {
			// Enter top level table mode.
			mTopLevelTableMode = true;
			picture = new Picture();
			mCurrentTopLevelTableCanvas = picture.beginRecording(0, 0);
		}
		
		final int startX = mCurrentX;
		final int startY = mCurrentY;

		mCurrentY += WordConstants.ROW_SPACE/2;
		
		final int row_margin = WordConstants.TABLE_CELL_MARGIN;
		
		for(Iterator<TableRow> it = table.rowIterator(); it.hasNext();) {
			final TableRow row = it.next();
			
			int rowHeight = 0;
			
			ArrayList<WordPage> pages = new ArrayList<WordPage>();
			
			// A pass to calculate row height and paint cell backgrounds.
			for(Iterator<TableCell> i = row.cellIterator(); i.hasNext();) {

				final int oldX = mCurrentX;
				
				final TableCell cell = i.next();
				
				final Document cellDocument = cell.getDocument();				
				// Each cell is drawn as a page of the cell's width with the cell margin, so the
				// cell's own tables recurse through drawTable.
				final WordPage cellPage = new WordPage(cellDocument, cell.getWidth());
				cellPage.setMargin(row_margin);
				
				drawPage(cellPage);
				
				final int cellHeight = cellPage.getHeight();
				pages.add(cellPage);
				
				if(cellHeight > rowHeight) {
					rowHeight = cellHeight;
				}
				
				// The next cell starts one pixel before this cell's right edge, and Y returns to
				// the row top; widths 100 and 150 from X 0 place the cells at 0 and 99.
				mCurrentX = oldX + cell.getWidth() - 1;
				mCurrentY -= cellHeight;
			}

			mCurrentX = startX;//set to row start point
			
			// A pass to paint the cell borders.
			for(Iterator<WordPage> i = pages.iterator(); i.hasNext();) {
				
				final WordPage page = i.next();
				
				// Every cell in the row takes the tallest cell's height so that the borders line
				// up.
				page.setHeight(rowHeight);
				
				drawPageBounds(page);
				
				mCurrentX += page.getWidth() - 1;
			}
			
			mCurrentX = startX;//move to next line
			mCurrentY += rowHeight;
		}

		mCurrentY += WordConstants.ROW_SPACE/2;

		// Only the outermost table ends the recording, leaves table mode and adds a drawable
		// spanning the table's width, from its start Y to the Y below its bottom spacing.
		if (table.getParentDocument().getParentCell() == null) {
			picture.endRecording();
			mTopLevelTableMode = false;
			mCurrentTopLevelTableCanvas = null;
			int left = startX;
			int top = startY;
			int right = startX + table.getWidth();
			int bottom = mCurrentY;

			PictureDrawable drawable = new PictureDrawable(picture);
			drawable.setAlpha(0xFF);
			drawable.setBounds(left, top, right, bottom);
			
			mTopLevelTableDrawables.add(drawable);

			drawDebuggingBorder(drawable.getBounds());
		}

		// Height includes the half row spaces above and below.
		return mCurrentY - startY;
	}

	protected void drawDebuggingBorder(Rect border) {
		if (debuggingPaint == null) {
			debuggingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			debuggingPaint.setStyle(Style.STROKE);
			debuggingPaint.setStrokeWidth(1);
			debuggingPaint.setColor(Color.RED);
		}
	}
	
	@Override
	public String toString() {
		// Reports the current pen position.
		return String.format("OliveCanvas[x=%d, y=%d]", mCurrentX, mCurrentY);
	}
}
