/*
 * Paints one spreadsheet cell's background fill, border lines and comment marker on an Android
 * canvas. The caller first passes the cell, its styles, a palette and the sheet to update. That
 * call resets cached state and, for a cell inside a merged region, replaces the fill styles with
 * those of the region's top-left cell. drawBackground builds a fill paint once, either a solid
 * color or a repeating bitmap tile, and reuses it until the next update. drawBorder reads border
 * values and colors from the cell's own styles, falling back to the row style side by side, and
 * for merged cells draws only the sides on the region's outer edge.
 */
package com.lanrobex.office.excel.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Palette;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.excel.view.TableView;

/**
 * An instance keeps the state of the cell last passed to update, so every draw call reflects that
 * cell until update runs again.
 */
public class CellBorderRenderer implements CellDrawable {

	/**
	 * Row style used for the fill; for a merged cell that is not top-left, update replaces it with
	 * the row style of the region's first row.
	 */
	CellStyle rowStyle;
	/**
	 * Cell style used for the fill; for a merged cell that is not top-left it becomes the top-left
	 * cell's style, or null when that cell or its row is absent.
	 */
	protected CellStyle cellStyle;

	/**
	 * Cached fill paint; null means drawBackground must rebuild it through initFill before
	 * painting.
	 */
	Paint fillPaint;
	Palette palette;
	Cell cell;

	/**
	 * The cell's own row and cell styles exactly as passed to update, kept for borders even after
	 * the fill styles are swapped.
	 */
	CellStyle defaultRowStyle;
	CellStyle defaultCellStyle;

	/**
	 * Region containing the cell, or null when the cell is not merged or no cell was given.
	 */
	CellRange mergedRegion = null;

	// Builds the repeating tile for a fill pattern; null for patterns without a tile
	protected Bitmap createPatternBitmap(short fillPattern, int color, int bgColor) {
		Bitmap patternBmp = null;
		// Pixel arrays are row-major with the width and height given after them; a code outside 2
		// to 18 matches no case and yields null, which initFill turns into a solid bgColor fill.
		switch (fillPattern) {
		case 2:
			patternBmp = Bitmap.createBitmap(
					new int[] { color, bgColor, bgColor, color }, 2, 2,
					Bitmap.Config.ARGB_8888);
			break;
		case 3:
			patternBmp = Bitmap.createBitmap(
					new int[] { color, color, bgColor, color, bgColor, color,
							color, color, color, color, bgColor, color,
							bgColor, color, color, color }, 4, 4,
					Bitmap.Config.ARGB_8888);
			break;
		case 4:
			patternBmp = Bitmap.createBitmap(new int[] { bgColor, bgColor,
					color, bgColor, color, bgColor, bgColor, bgColor }, 4, 2,
					Bitmap.Config.ARGB_8888);
			break;
		case 5:
			patternBmp = Bitmap.createBitmap(new int[] { bgColor, bgColor,
					color, color }, 1, 4, Bitmap.Config.ARGB_8888);
			break;
		case 6:
			patternBmp = Bitmap.createBitmap(new int[] { color, bgColor,
					bgColor, color }, 4, 1, Bitmap.Config.ARGB_8888);
			break;
		case 7:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, color, color, bgColor,
							bgColor, bgColor, color, color, color, bgColor,
							bgColor, color, color, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 8:
			patternBmp = Bitmap
					.createBitmap(new int[] { color, bgColor, bgColor, color,
							bgColor, bgColor, color, color, bgColor, color,
							color, bgColor, color, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 9:
			patternBmp = Bitmap
					.createBitmap(new int[] { color, color, bgColor, bgColor,
							bgColor, bgColor, color, color, bgColor, bgColor,
							color, color, color, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 10:
			patternBmp = Bitmap
					.createBitmap(new int[] { color, color, color, color,
							bgColor, bgColor, color, color, color, color,
							color, color, color, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 11:
			patternBmp = Bitmap.createBitmap(new int[] { bgColor, color,
					bgColor, bgColor }, 1, 4, Bitmap.Config.ARGB_8888);
			break;
		case 12:
			patternBmp = Bitmap.createBitmap(new int[] { bgColor, bgColor,
					bgColor, color }, 4, 1, Bitmap.Config.ARGB_8888);
			break;
		case 13:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, bgColor, color, bgColor,
							bgColor, bgColor, bgColor, color, color, bgColor,
							bgColor, bgColor, bgColor, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 14:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, bgColor, bgColor, color,
							bgColor, bgColor, color, bgColor, bgColor, color,
							bgColor, bgColor, color, bgColor, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 15:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, bgColor, bgColor, color,
							color, color, color, color, bgColor, bgColor,
							bgColor, color, bgColor, bgColor, bgColor, color },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 16:
			patternBmp = Bitmap
					.createBitmap(new int[] { color, bgColor, color, bgColor,
							bgColor, bgColor, bgColor, color, color, bgColor,
							color, bgColor, bgColor, color, bgColor, bgColor },
							4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 17:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, bgColor, bgColor,
							bgColor, bgColor, color, bgColor, bgColor, bgColor,
							bgColor, bgColor, bgColor, bgColor, bgColor,
							bgColor, color }, 4, 4, Bitmap.Config.ARGB_8888);
			break;
		case 18:
			patternBmp = Bitmap
					.createBitmap(new int[] { bgColor, bgColor, bgColor,
							bgColor, bgColor, bgColor, bgColor, bgColor,
							bgColor, bgColor, bgColor, color, bgColor, bgColor,
							bgColor, bgColor, bgColor, bgColor, bgColor,
							bgColor, bgColor, bgColor, bgColor, bgColor,
							bgColor, bgColor, bgColor, bgColor, bgColor,
							bgColor, bgColor, color }, 8, 4,
							Bitmap.Config.ARGB_8888);
			break;
		}
		return patternBmp;
	}

	/**
	 * Rebuilds fillPaint from the given style: a null style or pattern 1 gives a solid color,
	 * pattern 0 gives white, and other patterns give a tiled shader of foreground pixels on a
	 * background color.
	 */
	protected void initFill(CellStyle rowStyle) {
		int color;
		int bgColor = Color.WHITE;
		short fillPattern;
		fillPaint = new Paint();
		fillPaint.setStyle(Style.FILL);
		// A missing style is handled as a solid white fill.
		if (rowStyle == null) {
			fillPattern = 1;
			color = Color.WHITE;
		} else {
			fillPattern = FormatUtil.getFillPattern(rowStyle);
			switch (fillPattern) {
			case 0:
				color = Color.WHITE;
				// Pattern 0 means no fill; nulling the local style skips the background lookup
				// below, so the result is plain white.
				rowStyle = null;
				break;
			case 1:
				// A solid fill takes its color from the fill foreground index, converted as a
				// background color.
				color = HSSFColor.toBackgroundColor(palette.getColor(FormatUtil.getFillForegroundColor(rowStyle)));
				break;
			default:
				// For patterns the foreground index colors the pattern pixels.
				color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getFillForegroundColor(rowStyle)));
				break;
			}
		}
		// Worked example: pattern 0 keeps bgColor white, createPatternBitmap(0) returns null, and
		// the paint fills white; pattern 1 skips this branch and fills with color.
		if (fillPattern != 1) {
			// The background index only replaces white when the palette maps it to something other
			// than Automatic.
			if (rowStyle != null
					&& palette.getColor(FormatUtil.getFillBackgroundColor(rowStyle)) != HSSFColor.Automatic
							.getInstance()) {
				bgColor = HSSFColor.toBackgroundColor(palette.getColor(
						FormatUtil.getFillBackgroundColor(rowStyle)));
			}
			Bitmap patternBmp = createPatternBitmap(fillPattern, color, bgColor);
			if (patternBmp == null) {
				// Flags and any shader are cleared so a plain color fill is drawn.
				fillPaint.setFlags(0);
				fillPaint.setShader(null);
				fillPaint.setStyle(Style.FILL);
				fillPaint.setColor(bgColor);
			} else {

				// REPEAT on both axes tiles the small bitmap across the whole drawn rectangle.
				BitmapShader shader = new BitmapShader(patternBmp,
						TileMode.REPEAT, TileMode.REPEAT);
				fillPaint.setShader(shader);
			}
		} else {
			fillPaint.setFlags(0);
			fillPaint.setShader(null);
			fillPaint.setColor(color);
		}
	}

	@Override
	public void drawBorder(Canvas canvas, Paint paint, Rect rect,
			TableView table) {
		// Borders are skipped only when neither a cell style nor a row style is set.
		if (cellStyle != null || rowStyle != null) {
			drawBorderLines(canvas, paint, rect, table);
		}
	}

	@Override
	public void drawBackground(Canvas canvas, Paint paint, Rect rect) {
		// Merged cells are painted even without any style, so the fill can cover grid lines inside
		// the region.
		if (cellStyle != null || rowStyle != null || mergedRegion != null) {
			CellStyle style;
			short pattern = this.cellStyle != null ? FormatUtil
					.getFillPattern(this.cellStyle)
					: (short) 0;
			// A non-zero cell pattern wins over the row style.
			if (pattern != 0) {
				style = this.cellStyle;
			} else if (rowStyle == null) {
				if (mergedRegion == null)
					return;
				style = this.cellStyle;
			} else {
				// A row style with pattern 0 leaves the background unpainted.
				if(FormatUtil.getFillPattern(rowStyle) == 0)
					return;
				style = rowStyle;
			}
			// The paint is built on first use after update and reused until the next update.
			if (fillPaint == null)
				initFill(style);
			if (mergedRegion != null) {
				if (cell != null) {
					// Extend the fill over the grid lines inside the merged region
					int myt = rect.top;
					int myl = rect.left;
					int myb = rect.bottom;
					int myr = rect.right;
					int row = cell.getRowIndex();
					int col = cell.getColumnIndex();
					// Example: for a cell in the first row and a middle column of a region, top
					// stays put while left, right and bottom each grow by one pixel.
					if (row != mergedRegion.getFirstRow()) {
						myt -= 1;
					}
					if (col != mergedRegion.getFirstColumn()) {
						myl -= 1;
					}
					if (col != mergedRegion.getLastColumn()) {
						myr += 1;
					}
					if (row != mergedRegion.getLastRow()) {
						myb += 1;
					}
					canvas.drawRect(myl, myt, myr, myb, fillPaint);
				}
			} else {
				// An unmerged cell paints one pixel beyond every side, over the surrounding grid
				// lines.
				canvas.drawRect(rect.left - 1, rect.top - 1, rect.right + 1,
						rect.bottom + 1, fillPaint);
			}
		}
	}

	/**
	 * Draws all four sides and any diagonals of an unmerged cell, then the comment marker; merged
	 * cells are handed to drawMergedBorders instead.
	 */
	protected void drawBorderLines(Canvas canvas, Paint paint, Rect rect,
			TableView table) {
		if (mergedRegion == null) {
			short border = 0;
			// Line colors are read from this style, the cell style when present.
			CellStyle style = this.defaultCellStyle != null ? this.defaultCellStyle
					: defaultRowStyle;
			if (style == null)
				return;
			border = this.defaultCellStyle != null ? FormatUtil.getBorderTop(this.defaultCellStyle)
					: (short) 0;
			// Example: cell style top 0 and row style top 2 gives border 2, drawn as the single
			// default line.
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderTop(defaultRowStyle);
			if (border != 0) {
				int color = HSSFColor.toForegroundColor(palette.getColor(
						FormatUtil.getTopBorderColor(style)));
				switch (border) {
				// Style 6 draws two lines, two pixels apart, one below and one above the top edge.
				case 6:
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top + 1, rect.right, rect.top + 1, color,
							border);
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top - 1, rect.right, rect.top - 1, color,
							border);
					break;
				default:
					// Other non-zero styles draw one line one pixel above the top, starting one
					// pixel left of the rect.
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top - 1, rect.right, rect.top - 1, color,
							border);
					break;
				}
			}
			border = this.defaultCellStyle != null ? FormatUtil.getBorderBottom(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderBottom(defaultRowStyle);
			if (border != 0) {

				int color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getBottomBorderColor(style)));
				switch (border) {
				// Style 6 on the bottom draws at bottom - 2 and at bottom.
				case 6:
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.bottom - 2, rect.right, rect.bottom - 2,
							color, border);
					drawBorderLine(canvas, paint, rect.left - 1, rect.bottom,
							rect.right, rect.bottom, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.left - 1, rect.bottom,
							rect.right, rect.bottom, color, border);
					break;
				}
			}
			border = this.defaultCellStyle != null ? FormatUtil.getBorderLeft(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderLeft(defaultRowStyle);
			if (border != 0) {

				int color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getLeftBorderColor(style)));
				switch (border) {
				// Style 6 on the left draws at left + 1 and left - 1; others draw one line at
				// left.
				case 6:
					drawBorderLine(canvas, paint, rect.left + 1, rect.top - 1,
							rect.left + 1, rect.bottom, color,
							border);
					drawBorderLine(canvas, paint, rect.left - 1, rect.top - 1,
							rect.left - 1, rect.bottom, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.left, rect.top - 1,
							rect.left, rect.bottom, color, border);
					break;
				}
			}
			border = this.defaultCellStyle != null ? FormatUtil.getBorderRight(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderRight(defaultRowStyle);
			if (border != 0) {
				int color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getRightBorderColor(style)));
				switch (border) {
				// Right lines run to bottom + 1 so they meet the next row's top line.
				case 6:
					drawBorderLine(canvas, paint, rect.right - 1, rect.top - 1,
							rect.right - 1, rect.bottom + 1, color,
							border);
					drawBorderLine(canvas, paint, rect.right + 1, rect.top - 1,
							rect.right + 1, rect.bottom + 1, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.right, rect.top - 1,
							rect.right, rect.bottom + 1, color, border);
					break;
				}
			}
			// Diagonals come only from the cell style, with no row-style fallback.
			border = this.defaultCellStyle != null ? FormatUtil.getBorderDiagonal(this.defaultCellStyle)
					: 0;
			if (border != 0) {

				int color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getDiagonalBorderColor(style)));
				short diag = FormatUtil.getDiagonalFlags(this.defaultCellStyle);
				// Bit 0x1 draws top-left to bottom-right and bit 0x2 top-right to bottom-left;
				// with both set an X is drawn.
				if ((diag & 0x1) != 0) {
					drawBorderLine(canvas, paint, rect.left - 1, rect.top - 1,
							rect.right + 1, rect.bottom + 1, color, border);
				}
				if ((diag & 0x2) != 0) {
					drawBorderLine(canvas, paint, rect.right + 1, rect.top - 1,
							rect.left - 1, rect.bottom + 1, color, border);
				}
			}
			// A cell with a comment gets a 5x5 blue square in its top-right corner, which also
			// leaves the shared paint blue.
			if (cell != null && cell.getComment() != null) {
				paint.setColor(Color.BLUE);
				canvas.drawRect(rect.right - 5, rect.top, rect.right,
						rect.top + 5, paint);
			}
		} else {
			drawMergedBorders(canvas, paint, rect, table);
		}
	}

	/**
	 * Draws a side only when the cell lies on that edge of the merged region; example: in a 2x2
	 * region the top-right cell draws its top and right sides and the bottom-left cell its bottom
	 * and left.
	 */
	protected void drawMergedBorders(Canvas canvas, Paint paint, Rect rect,
			TableView table) {
		short border = 0;
		int color;
		CellStyle style = this.defaultCellStyle != null ? this.defaultCellStyle
				: defaultRowStyle;
		if (style == null)
			return;
		// cell is non-null here because update sets mergedRegion only from a cell.
		int row = this.cell.getRowIndex();
		int col = this.cell.getColumnIndex();
		if (mergedRegion.getFirstRow() == row) {
			border = this.defaultCellStyle != null ? FormatUtil.getBorderTop(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderTop(defaultRowStyle);
			if (border != 0) {

				color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getTopBorderColor(style)));
				switch (border) {
				case 6:
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top + 1, rect.right, rect.top + 1, color,
							border);
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top - 1, rect.right, rect.top - 1, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.top - 1, rect.right, rect.top - 1, color,
							border);
					break;
				}
			}
		}
		if (mergedRegion.getLastRow() == row) {
			border = this.defaultCellStyle != null ? FormatUtil.getBorderBottom(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderBottom(defaultRowStyle);
			if (border != 0) {

				color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getBottomBorderColor(style)));
				switch (border) {
				case 6:
					drawBorderLine(canvas, paint, rect.left - 1,
							rect.bottom - 2, rect.right, rect.bottom - 2,
							color, border);
					drawBorderLine(canvas, paint, rect.left - 1, rect.bottom,
							rect.right, rect.bottom, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.left - 1, rect.bottom,
							rect.right, rect.bottom, color, border);
					break;
				}
			}
		}
		if (mergedRegion.getFirstColumn() == col) {
			border = this.defaultCellStyle != null ? FormatUtil.getBorderLeft(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderLeft(defaultRowStyle);
			if (border != 0) {

				color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getLeftBorderColor(style)));
				switch (border) {
				case 6:
					drawBorderLine(canvas, paint, rect.left + 1, rect.top - 1,
							rect.left + 1, rect.bottom, color,
							border);
					drawBorderLine(canvas, paint, rect.left - 1, rect.top - 1,
							rect.left - 1, rect.bottom, color,
							border);
					break;
				default:
					// Unlike an unmerged cell, a single left line sits at left - 1.
					drawBorderLine(canvas, paint, rect.left - 1, rect.top - 1,
							rect.left - 1, rect.bottom, color, border);
					break;
				}
			}
		}
		if (mergedRegion.getLastColumn() == col) {
			border = this.defaultCellStyle != null ? FormatUtil.getBorderRight(this.defaultCellStyle)
					: 0;
			if (border == 0 && defaultRowStyle != null)
				border = FormatUtil.getBorderRight(defaultRowStyle);
			if (border != 0) {
				color = HSSFColor.toForegroundColor(palette.getColor(FormatUtil.getRightBorderColor(style)));
				switch (border) {
				case 6:
					// Style 6 on the right draws at right - 2 and at right.
					drawBorderLine(canvas, paint, rect.right - 2, rect.top - 1,
							rect.right - 2, rect.bottom + 1, color,
							border);
					drawBorderLine(canvas, paint, rect.right, rect.top - 1,
							rect.right, rect.bottom + 1, color,
							border);
					break;
				default:
					drawBorderLine(canvas, paint, rect.right, rect.top - 1,
							rect.right, rect.bottom + 1, color, border);
					break;
				}
			}
		}
		// The comment marker is drawn only in the region's top-right cell, in red, and checks the
		// comment of the top-left cell fetched through the table.
		if (row == mergedRegion.getFirstRow() && col == mergedRegion.getLastColumn()) {
			Cell mergedCell = table.getCell(mergedRegion.getFirstRow(),
					mergedRegion.getFirstColumn());
			if (mergedCell != null) {
				if (mergedCell.getComment() != null) {
					paint.setColor(Color.RED);
					canvas.drawRect(rect.right - 5, rect.top, rect.right,
							rect.top + 5, paint);
				}
			}
		}
	}

	/**
	 * Draws nothing for border 0; otherwise sets the color on the caller's paint, where it stays,
	 * and takes stroke settings from that paint.
	 */
	protected final void drawBorderLine(Canvas canvas, Paint paint, int left,
			int top, int right, int bottom, int color, short border) {
		if (border != 0) {
			paint.setColor(color);
			canvas.drawLine(left, top, right, bottom, paint);
		}
	}

	@Override
	public CharSequence getText() {
		return "";
	}
	
	/**
	 * Must run before any draw call; stores the cell's state, drops the cached fill paint and
	 * looks up the merged region.
	 */
	public void update(Cell cell, CellStyle cellStyle,
			CellStyle rowStyle, Palette palette,
			Sheet sheet) {
		this.cell = cell;
		this.cellStyle = cellStyle;
		this.rowStyle = rowStyle;
		this.palette = palette;
		fillPaint = null;
		// Captured before the merged-region swap below, so borders keep using this cell's own
		// styles.
		defaultRowStyle = this.rowStyle;
		defaultCellStyle = this.cellStyle;
		mergedRegion = null;
		if (this.cell != null) {
			mergedRegion = this.cell.getMergedRegion();
		}
		// Without a sheet the cell's own styles stay in use for the fill.
		if (mergedRegion != null && sheet != null) {
			int row = cell.getRowIndex();
			int col = cell.getColumnIndex();
			// Cells of the region other than its top-left cell take the fill styles of the top-left cell
			if (row != mergedRegion.getFirstRow() || col != mergedRegion.getFirstColumn()) {
				Row mRow = sheet.getRow((mergedRegion.getFirstRow()));
				// A missing top-left row leaves both fill styles null, so drawBackground ends up
				// calling initFill(null) and paints white.
				if (mRow == null) {
					this.rowStyle = null;
					this.cellStyle = null;
				} else {
					this.rowStyle = mRow.getRowStyle();
					Cell mCell = mRow.getCell(mergedRegion
							.getFirstColumn());
					if(mCell == null)
						this.cellStyle = null;
					else 
						this.cellStyle = mCell.getCellStyle();
				}
			}
		}
	}
}
