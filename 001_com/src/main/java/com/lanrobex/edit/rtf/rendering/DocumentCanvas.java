/*
 * Lays out a document into Android drawing calls. drawPage walks the document's paragraphs and
 * tables; layoutParagraph and layoutTextRun break paragraph items into ParagraphLayout lines;
 * layoutTable lays out each cell as its own nested Page. Every step, and
 * ParagraphLayout.layoutLine, reads and advances a shared pen position (x, y), so calls must run
 * in document order. Drawing normally goes to the recording canvas of the caller's Picture, but
 * tables are recorded into their own Picture and appended to the caller's drawable list.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.text.TextPaint;

import com.lanrobex.edit.rtf.rendering.entity.Document;
import com.lanrobex.edit.rtf.rendering.entity.DocumentElement;
import com.lanrobex.edit.rtf.rendering.entity.ImageRun;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.ParagraphItem;
import com.lanrobex.edit.rtf.rendering.entity.Table;
import com.lanrobex.edit.rtf.rendering.entity.TableCell2;
import com.lanrobex.edit.rtf.rendering.entity.TableRow;
import com.lanrobex.edit.rtf.rendering.entity.TextRun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A naive canvas on which you can draw the whole rtf document onto.
 */
public class DocumentCanvas {

	/**
	 * Created lazily by ensureStrokePaint and shared by all instances.
	 */
	private static Paint strokePaint;
	/**
	 * Static, so every instance shares it; callers set its style and colour before each use.
	 */
	private static Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static Paint xorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();
	/**
	 * Pen position in pixels; y moves down as lines and table rows are laid out.
	 */
	private int x;
	private int y;

	private boolean drawingOffscreen = false;

	/**
	 * The canvas on which we draw.
	 */
	private Canvas offscreenCanvas;

	/**
	 * The canvas on which we record.
	 */
	private final Canvas recordingCanvas;

	/**
	 * Caller-owned list; each table recorded offscreen is appended to it as one drawable.
	 */
	private final ArrayList<PictureDrawable> drawables;

	public DocumentCanvas(Picture picture, ArrayList<PictureDrawable> drawables) {
		// The caller must end the recording on the Picture before it can be drawn.
		this.recordingCanvas = picture.beginRecording(0, 0);
		this.drawables = drawables;

		xorPaint.setXfermode(new PixelXorXfermode(Color.LTGRAY));
	}

	public boolean isOffscreen() {
		return drawingOffscreen;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void advanceY(float f) {
		y += f;
	}

	/**
	 * Sends all drawing to the table's picture while layoutTable is recording offscreen.
	 */
	public Canvas getDrawCanvas() {
		return drawingOffscreen ? offscreenCanvas : recordingCanvas;
	}

	/**
	 * Lays out one page from the current pen position and records its total height, margins
	 * included. For example, a margin of 10 and 100 pixels of content give a height of 120. The
	 * pen is left at the left content edge and the page bottom, so callers reposition it
	 * afterwards.
	 */
	public void drawPage(Page page) {
		page.setTopOffset(x);
		page.setBottomOffset(y);
		int txy = y;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		// The white background uses the fixed page height, not the laid-out height.
		getDrawCanvas().drawRect(x, y, x + page.getWidth(), y + RenderConstants.pageHeight, fillPaint);
		x += page.getMargin();
		y += page.getMargin();
		int txl = x;

		Iterator<DocumentElement> iter = page.getDocument().iterator();

		while (iter.hasNext()) {
			DocumentElement element = iter.next();
			if (element instanceof Paragraph) {
				layoutParagraph((Paragraph) element, page);
			}
			if (element instanceof Table) {
				layoutTable((Table) element);
			}
			// Every element starts again at the left content edge.
			x = txl;
		}
		y += page.getMargin();
		page.setHeight(y - txy);
	}

	/**
	 * Outlines the page at the current pen position; subtracting one from the width keeps the
	 * right edge inside the page width.
	 */
	public void drawBorder(Page p) {
		fillPaint.setStrokeWidth(1);
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setColor(Color.BLACK);
		getDrawCanvas().drawRect(x, y, x + p.getWidth() - 1, y + p.getHeight(), fillPaint);
	}

	private int layoutParagraph(Paragraph paragraph, Page page) {
		// The paragraph's space-before value acts as an indent level, and each level removes
		// maxIndent from the available width.
		int rWidth = page.getContentWidth() - RenderConstants.maxIndent * paragraph.getSpaceBefore();
		int txy = y;
		ParagraphLayout layout = new ParagraphLayout(paragraph);
		// Only this first line is marked, so only the first line gets the list marker in
		// layoutLine.
		if (paragraph.getSpaceBefore() > 0) {
			layout.markEndOfParagraph();
		}

		// An empty paragraph still takes a line: a one-pixel break item for its end mark, at a
		// fixed height.
		if (paragraph.isEmpty()) {
			int endIndex = 0;
			layout.addItem(new BreakItem(paragraph.getEndMark(), endIndex, endIndex, layout.width, 1, fillPaint));
			layout.limitLineHeight(RenderConstants.defaultBlockWidth);
			layout.layoutLine(this, page);
			return y - txy;
		}

		boolean finished = false;
		ArrayList<ParagraphItem> items = paragraph.getItems();

		for (int index = 0; index < items.size(); ++index) {
			ParagraphItem subElement = items.get(index);
			if (subElement instanceof ImageRun) {
				ImageRun ir = (ImageRun) subElement;
				int tw = ir.getWidth();
				float restWidth = rWidth - layout.width;
				// The image moves to a new line only when the current line already holds
				// something. On an empty line, the image is placed and scaled to the remaining
				// width.
				if (layout.width > 0 && tw > restWidth) {
					// Doesn't fit current line.
					layout.layoutLine(this, page);
					layout = new ParagraphLayout(paragraph);
					// Retry the same image on the fresh line; because that line is empty, the
					// retry cannot loop.
					--index;
				} else {
					// Compute final size and layout.
					Rect rect = ir.computeRect(0, 0, (int) restWidth);
					tw = rect.width();
					layout.addItem(new ImageItem(ir, layout.width, tw, fillPaint));
					layout.limitLineHeight(rect.height());
					finished = false;
				}
			} else if (subElement instanceof TextRun) {
				TextRun run = (TextRun) subElement;
				String text = run.getText();
				int length = text.length();
				// Fill run and layout if line breaks occur.
				int lineGap = text.indexOf('\r');
				// Each carriage return ends a line. For "ab\rcd", the first pass lays out "ab",
				// adds a break item for index 2 and flushes the line; "cd" then starts a new line
				// after the loop.
				if (lineGap != -1) {
					finished = true;
					int previous = 0;
					do {
						// Skipped for consecutive breaks, which produce lines holding only a break
						// item.
						if (previous != lineGap) {
							layout = layoutTextRun(run, previous, lineGap, layout, page);
						}

						// If a line break ends this line, this line doesn't fill up.
						layout.addItem(new BreakItem(run, lineGap, lineGap + 1, layout.width, 1, fillPaint));
						layout.limitLineHeight(run.getFontSize());
						layout.layoutLine(this, page);
						layout = new ParagraphLayout(paragraph);

						previous = lineGap + 1;
						lineGap = text.indexOf('\r', previous);
					} while (previous < length && lineGap != -1);
					// For text ending in '\r', previous equals the length here. finished then
					// stays true, so no extra empty line is flushed at the end.
					if (previous < length) {
						layout = layoutTextRun(run, previous, length, layout, page);
						finished = false;
					}
				} else {
					finished = false;
					layout = layoutTextRun(run, 0, length, layout, page);
				}
			}
		}

		// Flushes the last, partly filled line unless a trailing break already did.
		if (!finished) {
			layout.layoutLine(this, page);
		}

		return y - txy;
	}

	/**
	 * Lays out characters begin to end of a run into lines, flushing each full line and returning
	 * the layout that holds the last, still open line. Break points come from TextPaint.breakText,
	 * which returns how many characters fit in a width and stores their measured width in tw[0].
	 */
	private ParagraphLayout layoutTextRun(TextRun run, int begin, int end, ParagraphLayout layout, Page page) {
		String text = run.getText().substring(begin, end);
		int totalLength = end - begin;
		if (totalLength == 0) {
			return layout;
		}
		
		int rWidth = page.getContentWidth() - run.getParagraph().getSpaceBefore() * RenderConstants.maxIndent;
		int results;
		float[] tw = new float[1];
		Paragraph paragraph = run.getParagraph();
		TextPaint textPaint = createPaint(run);
		results = textPaint.breakText(text, true, rWidth - layout.width, tw);
		// Move the whole segment instead when nothing fits, or when a single all-letter word would
		// be split while the line already holds items.
		if (results == 0 || (results < totalLength && layout.width > 0 && isWord(text))) {
			// An empty line must take the segment even if it overflows; otherwise no progress
			// would be made.
			if (layout.items.size() == 0) {
				layout.addItem(new TextItem(run, begin, end, layout.width, textPaint, tw[0]));
				layout.limitLineHeight(run.getFontSize());
				return layout;
			} else {
				layout.layoutLine(this, page);
				layout = new ParagraphLayout(paragraph);
				// Retry with the full width of the new line; if still nothing fits, the segment is
				// placed whole.
				results = textPaint.breakText(text, true, rWidth - layout.width, tw);
				if (results == 0) {
					layout.addItem(new TextItem(run, begin, end, layout.width, textPaint, tw[0]));
					layout.limitLineHeight(run.getFontSize());
					return layout;
				}
			}
		}

		// Splits the rest over as many lines as needed, preferring to break after a non-letter.
		// Example: "hello world" with room for 8 characters backs up from "hello wo" to index 6,
		// places "hello " and continues with "world" on the next line.
		if (results != totalLength) {
			int last = 0;
			while (results < totalLength) {
				int advance = results;
				char ch = text.charAt(results - 1);
				// Backs up over Latin letters so a word is not cut in the middle.
				while (isLatinLetter(ch) && !isCjk(ch) && advance > last) {
					--advance;
					if (advance > 0) {
						ch = text.charAt(advance - 1);
					}
				}
				// On an empty line with no boundary to break at, the word is cut at the fit point.
				if (layout.items.size() == 0 && advance == last) {
					advance = results;
				}
				// When advance equals last, nothing is added and the whole word moves to the next
				// line.
				if (advance > last) {
					layout.addItem(new TextItem(run, last + begin, begin + advance, layout.width, textPaint, tw[0]));
					layout.limitLineHeight(run.getFontSize());
				}

				layout.layoutLine(this, page);
				layout = new ParagraphLayout(paragraph);
				// Measures from advance against the full width, because the new line is empty.
				results = advance + textPaint.breakText(text, advance, totalLength, true, rWidth, tw);
				// Forces at least one character per line so the loop always ends.
				if (results == advance) {
					results++;
					tw[0] = textPaint.measureText(text, advance, results);
				}
				last = advance;
			}
			// The remainder starts a fresh line, hence offset 0.
			layout.addItem(new TextItem(run, last + begin, results + begin, 0, textPaint, tw[0]));
			layout.limitLineHeight(run.getFontSize());
			return layout;
		} else {
			layout.addItem(new TextItem(run, begin, end, layout.width, textPaint, tw[0]));
			layout.limitLineHeight(run.getFontSize());
			return layout;
		}
	}

	/**
	 * Checks the CJK Unified Ideographs range U+4E00 to U+9FA5.
	 */
	protected static boolean isCjk(char ch) {
		if (ch >= 0x4e00 && ch <= 0x9fa5) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a non-empty string made entirely of ASCII letters.
	 */
	protected static boolean isWord(String text) {
		if (text.length() == 0) {
			return false;
		}
		if (!isLatinLetter(text.charAt(0))) {
			return false;
		}
		char[] charArray = text.toCharArray();
		for (char ch : charArray) {
			if (!isLatinLetter(ch)) {
				return false;
			}
		}
		return true;
	}

	protected static boolean isLatinLetter(char ch) {
		return ((ch) >= 'A' && (ch) <= 'Z') || ((ch) >= 'a' && (ch) <= 'z');
	}

	/**
	 * Uses the run's own paint if it returns one. Otherwise it builds one from the run's font,
	 * bold, italic and colour, with typefaces cached by font name. Text size is set and the run
	 * measured on every call.
	 */
	protected TextPaint createPaint(TextRun run) {
		TextPaint textPaint = run.getTextPaint();
		if (textPaint == null) {
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			String font = run.getFontName();
			Typeface family;
			if (fontCache.containsKey(font)) {
				family = fontCache.get(font);
			} else {
				family = Typeface.create(run.getFontName(), Typeface.NORMAL);
				fontCache.put(font, family);
			}
			Typeface face;
			// Derives a bold or normal variant only when the cached family's weight differs from
			// the run's.
			if (family.isBold() != run.isBold()) {
				face = Typeface.create(family, run.isBold() ? Typeface.BOLD : Typeface.NORMAL);
			} else {
				face = family;
			}
			// Italic is simulated with a horizontal skew.
			textPaint.setTextSkewX(run.isItalic() ? -.25f : 0);
			textPaint.setFakeBoldText(run.isBold());
			textPaint.setTypeface(face);
			textPaint.setColor(run.getColor());
		}
		textPaint.setTextSize(run.getFontSize());
		run.measure(textPaint);
		return textPaint;
	}

	/**
	 * Lays out a table row by row and returns the height used, including half a default font size
	 * of space before and after the table.
	 */
	private int layoutTable(Table table) {
		Picture tcp = new Picture();

		// Record the table offscreen unless the document has a current cell.
		if (table.getDocument().getCurrentCell() == null) {
			// While offscreen, drawing goes to the table's own Picture, and laid-out lines are not
			// registered as page rows.
			drawingOffscreen = true;
			offscreenCanvas = tcp.beginRecording(0, 0);
		}

		int txl = x;
		int txy = y;

		y += RenderConstants.defaultFontSize / 2; // Space before the first row.

		Iterator<TableRow> rowIterator = table.rowIterator();
		while (rowIterator.hasNext()) {
			TableRow row = rowIterator.next();
			ArrayList<Page> pages = new ArrayList<Page>();
			Iterator<TableCell2> rowIter = row.cellIterator();
			int h = 0;
			while (rowIter.hasNext()) {
				int x2 = x;
				TableCell2 cell = rowIter.next();
				Document content = cell.getContent();
				// Each cell is laid out as a nested page with a tab-width margin.
				Page p = new Page(content, cell.getWidth());
				p.setMargin(RenderConstants.tabWidth);
				drawPage(p);
				int ht = p.getHeight();
				pages.add(p);
				if (ht > h) {
					h = ht;
				}
				// The next cell starts one pixel left of this cell's right edge so neighbouring
				// borders overlap. y returns to the row top.
				x = cell.getWidth() + x2 - 1;
				y -= ht;
			}
			// Reset for drawing frames.
			x = txl;
			// All cells of a row get the tallest cell's height so their borders line up.
			for (Page p : pages) {
				p.setHeight(h);
				drawBorder(p);
				x += p.getWidth() - 1;
			}
			x = txl;
			y += h;
		}

		y += RenderConstants.defaultFontSize / 2; // Space after the last row.

		if (table.getDocument().getCurrentCell() == null) {
			tcp.endRecording();
			drawingOffscreen = false;
			offscreenCanvas = null;
			PictureDrawable drawable = new PictureDrawable(tcp);
			drawable.setAlpha(255);
			// The bounds span the table width and run from the table's start to the current y.
			drawable.setBounds(txl, txy, txl + table.getWidth(), y);
			drawables.add(drawable);
			ensureStrokePaint(drawable.getBounds());
		}

		return y - txy;
	}

	/**
	 * Lazily creates the shared red, one-pixel stroke paint.
	 */
	protected void ensureStrokePaint(Rect rect) {
		if (strokePaint == null) {
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(1.0f);
			strokePaint.setColor(Color.RED);
		}
	}

	@Override
	public String toString() {
		return String.format("DocumentCanvas[x=%d, y=%d]", x, y);
	}
}
