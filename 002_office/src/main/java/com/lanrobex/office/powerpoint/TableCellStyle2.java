/*
 * Resolves the style of one table cell. The constructor turns the table's style options into a bit
 * mask. bind finds the cell's own property record and works out six border values ahead of time.
 * findProperty returns those borders first, then the cell's own properties, then a table-style
 * text default. Border and text defaults come from a cascade over the fill's style parts, in which
 * the first matching part in a fixed priority order wins each slot. bind must run before
 * findProperty, because cell, table and styles are set only there.
 */
package com.lanrobex.office.powerpoint;

/**
 * Style container for table cells. When bound to a cell, it holds all inheritable parameters.
 */
public class TableCellStyle2 extends ParagraphPropertiesGetterBase {

	/**
	 * Position of the cell in the table's text source; it is used to find both the cell's run and
	 * its row's run.
	 */
	private int index;
	/**
	 * Six border values that findProperty serves, with ids 512, 511, 514, 513, 515 and 516 mapped
	 * to slots 0 to 5; filled by bind.
	 */
	private ChartRecordRegistry[] styles;
	/**
	 * The cell's own property record, which is consulted before any table-style default.
	 */
	private Records500Registry cell;
	private TableTextSource table;
	private PropertyFetcher fill;
	/**
	 * Bit mask of enabled style options: 1 first row, 2 last row, 4 first column, 8 last column,
	 * 16 band row, 32 band column.
	 */
	private int flags;

	/**
	 * Only the options are read here; no cell is known until bind is called.
	 */
	public TableCellStyle2(TableStyleOptions options,
			PropertyFetcher fill) {
		this.fill = fill;
		if (options.isFirstRow())
			flags |= 1;
		if (options.isLastRow())
			flags |= 2;
		if (options.isFirstColumn())
			flags |= 4;
		if (options.isLastColumn())
			flags |= 8;
		if (options.isBandRow())
			flags |= 16;
		if (options.isBandColumn())
			flags |= 32;
	}

	/**
	 * Must be called before findProperty. cell, index and table are stored before computeBorders
	 * runs, because it reads all three fields. Calling bind again points the same object at
	 * another cell.
	 */
	public void bind(TableTextSource source, int index) {
		this.cell = (Records500Registry) source.getRunAt(index,
				ParagraphTarget.TableCellProperties);
		this.index = index;
		this.table = source;
		this.styles = computeBorders();
	}

	/**
	 * A border slot that is null, because the cell is not on that edge or no part supplied a
	 * value, falls through to the cell's own record instead of returning null.
	 */
	@Override
	protected PropertyValue findProperty(int i) {
		if (i == 512) {
			if (styles[0] != null)
				return ValueWrapper.of(styles[0]);
		} else if (i == 511) {
			if (styles[1] != null)
				return ValueWrapper.of(styles[1]);
		} else if (i == 514) {
			if (styles[2] != null)
				return ValueWrapper.of(styles[2]);
		} else if (i == 513) {
			if (styles[3] != null)
				return ValueWrapper.of(styles[3]);
		} else if (i == 515) {
			if (styles[4] != null)
				return ValueWrapper.of(styles[4]);
		} else if (i == 516) {
			if (styles[5] != null)
				return ValueWrapper.of(styles[5]);
		}
		// Non-border ids, and borders with no computed value, come from the cell itself; only id
		// 506 gets a table-style fallback, so other missing ids return null.
		PropertyValue p = cell.findProperty(i);
		if (p == null) {
			switch (i) {
			case 506:
				p = resolveDefaultText();
				break;
			}
		}
		return p;
	}

	/**
	 * Works out where the cell sits, then picks for each edge either the cell's own value or one
	 * of the eight slots from resolveBorders.
	 */
	private ChartRecordRegistry[] computeBorders() {
		// The cell walk starts at y and stops at the cell found at yy, which is y plus the row
		// run's length.
		int y = table.getNextIndex(index, ParagraphTarget.TableRowProperties);
		int x2 = 0;
		int yy = table.getRunLength(y, ParagraphTarget.TableRowProperties);
		yy += y;
		// 1-based column position of this cell, counting spans
		int x = 1;
		Records500Registry o = (Records500Registry) table.getRunAt(index,
				ParagraphTarget.TableCellProperties);
		TableTextSource tts = table;
		IndexedListIterator<Records500Registry> iterator = tts.getCells()
				.iteratorAt(y);
		IndexedListIterator<Records500Registry> iterator2 = tts.getCells()
				.iteratorAt(yy);
		Records500Registry o2 = null;
		// When nothing follows at yy, o2 stays null and the walk runs to the end of the cell list.
		if (iterator2.hasNext())
			o2 = iterator2.next();
		int end = 0;
		int ow = 1;
		// Sums column spans, so that x ends as the 1-based start column of this cell and x2 as the
		// row's total width. For spans 1, 2, 1 with this cell second, x is 2, ow is 2 and x2 is 4.
		while (iterator.hasNext()) {
			Records500Registry n = iterator.next();
			if (o == n)
				end = 1;
			int ww = 1;
			// Property 504 holds the cell's span; a missing value counts as one column.
			IntProperty2 p = (IntProperty2) n.findProperty(504);
			if (p != null)
				ww = p.getValue();
			if (o == n)
				ow = ww;
			if (end == 0)
				x += ww;
			// The check comes before ww is added, so the next row's first cell is not counted in
			// x2.
			if (o2 != null && n == o2)
				break;
			x2 += ww;
		}
		// yx becomes this row's 1-based position and h the total row count; with four rows and
		// this cell in the third, yx is 3 and h is 4.
		int yx = 1;
		int h = 0;
		int end2 = 0;
		Records1100Registry oo = (Records1100Registry) table.getRunAt(
				index, ParagraphTarget.TableRowProperties);
		IndexedListIterator<Records1100Registry> rows = tts.getRows()
				.iteratorAt(0);
		while (rows.hasNext()) {
			Records1100Registry r = rows.next();
			if (r == oo)
				end2 = 1;
			if (end2 == 0)
				yx++;
			h++;
		}
		ChartRecordRegistry[] chartRecordRegistries = new ChartRecordRegistry[6];
		// Passing x2 as the width lets resolveBorders tell whether a cell starts in the final
		// column.
		ChartRecordRegistry[] r = resolveBorders(yx, h, x, x2);
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(512);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			// Slot 0 is set only when the cell starts in column 1, and the cell's own value beats
			// the style part; elsewhere it stays null, so findProperty falls back to the cell
			// record.
			if (x == 1) {
				if (r2 != null) {
					chartRecordRegistries[0] = r2;
				} else {
					chartRecordRegistries[0] = r[0];
				}
			} else {
				chartRecordRegistries[0] = null;
			}
		}
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(511);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			// Slot 1 likewise applies only to cells in the first row.
			if (yx == 1) {
				if (r2 != null) {
					chartRecordRegistries[1] = r2;
				} else
					chartRecordRegistries[1] = r[1];
			} else {
				chartRecordRegistries[1] = null;
			}
		}
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(514);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			if (r2 != null) {
				chartRecordRegistries[2] = r2;
			} else if (x + ow - 1 == x2) {
				chartRecordRegistries[2] = r[2];
			} else {
				chartRecordRegistries[2] = r[7];
			}
		}
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(513);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			if (r2 != null) {
				chartRecordRegistries[3] = r2;
			} else if (yx == h) {
				chartRecordRegistries[3] = r[3];
			} else {
				chartRecordRegistries[3] = r[6];
			}
		}
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(515);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			// Slots 4 and 5 do not depend on position: they take the cell's own value, else the
			// cascade's.
			if (r2 != null) {
				chartRecordRegistries[4] = r2;
			} else {
				chartRecordRegistries[4] = r[4];
			}
		}
		{
			ValueWrapper wrapper = (ValueWrapper) cell.findProperty(516);
			ChartRecordRegistry r2 = wrapper != null ? (ChartRecordRegistry) wrapper
					.getInner() : null;
			if (r2 != null) {
				chartRecordRegistries[5] = r2;
			} else {
				chartRecordRegistries[5] = r[5];
			}
		}
		return chartRecordRegistries;
	}

	/**
	 * Fills eight slots by walking the style parts from most to least specific. Each step fills
	 * only slots that are still null, so an earlier part wins. Once all eight are set, every later
	 * step is skipped.
	 */
	private ChartRecordRegistry[/* 8 */] resolveBorders(int yx, int h, int x,
			int w) {
		// s is the per-cell mask from the table, compared bit by bit with flags; a corner or edge
		// step applies only when the option is enabled and s also marks this cell.
		int s = table.getIntOrDefault(index, flags);
		ChartRecordRegistry[/* 8 */] b = new ChartRecordRegistry[8];
		// Always false here, since the array was just created; it is recomputed after each step.
		boolean found = b[0] != null && b[1] != null && b[2] != null
				&& b[3] != null && b[4] != null && b[5] != null && b[6] != null
				&& b[7] != null;

		// first row + first col
		if (!found && (flags & 5) == 5 && (s & 5) == 5) {
			if (b[1] == null)
				b[1] = fill.getParts2417()
						.getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2417().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2417()
						.getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2417().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2417()
						.getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2417().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2417().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2417().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// first row + last col
		if (!found && (flags & 9) == 9 && (s & 9) == 9) {
			if (b[1] == null)
				b[1] = fill.getParts2416().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2416().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2416().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2416().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2416().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2416().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2416().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2416().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// last row + first col
		if (!found && (flags & 6) == 6 && (s & 6) == 6) {
			if (b[1] == null)
				b[1] = fill.getParts2414().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2414().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2414().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2414().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2414().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2414().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2414().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2414().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// last row + last col
		if (!found && (flags & 10) == 10 && (s & 10) == 10) {
			if (b[1] == null)
				b[1] = fill.getParts2413().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2413().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2413().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2413().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2413().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2413().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2413().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2413().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// first row
		if (!found && (flags & 1) == 1 && (s & 1) == 1) {
			if (b[1] == null)
				b[1] = fill.getParts2415().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2415().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2415().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2415().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2415().getBand2Horizontal();
			if (b[6] == null) {
				// Here slot 6 depends on the row: the first row takes the band-1 vertical part,
				// any other row the band-2 vertical part.
				if (yx == 1) {
					b[6] = fill.getParts2415().getBand1Vertical();
				} else {
					b[6] = fill.getParts2415().getBand2Vertical();
				}
			}
			if (b[4] == null)
				b[4] = fill.getParts2415().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2415().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// last row
		if (!found && (flags & 2) == 2 && (s & 2) == 2) {
			if (b[1] == null)
				b[1] = fill.getParts2412().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2412().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2412().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getParts2412().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getParts2412().getBand2Horizontal();
			if (b[6] == null) {
				// Slot 6 takes the band-1 horizontal part on the last row and the band-2 vertical
				// part otherwise.
				if (yx == h) {
					b[6] = fill.getParts2412().getBand1Horizontal();
				} else {
					b[6] = fill.getParts2412().getBand2Vertical();
				}
			}
			if (b[4] == null)
				b[4] = fill.getParts2412().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2412().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// first col
		if (!found && (flags & 4) == 4 && (s & 4) == 4) {
			if (b[1] == null)
				b[1] = fill.getParts2411().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2411().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2411().getWholeTable();
			if (b[7] == null) {
				// x equals w only when the cell starts in the final column; then slot 7 takes the
				// band-2 horizontal part instead of the last-column one.
				if (x == w) {
					b[7] = fill.getParts2411().getBand2Horizontal();
				} else {
					b[7] = fill.getParts2411().getLastColumn();
				}
			}
			if (b[2] == null)
				b[2] = fill.getParts2411().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2411().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2411().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2411().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// last col
		if (!found && (flags & 8) == 8 && (s & 8) == 8) {
			if (b[1] == null)
				b[1] = fill.getParts2410().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getParts2410().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getParts2410().getWholeTable();
			if (b[7] == null) {
				// Same test as the first-column step, but here a cell in the final column takes
				// the whole-table part.
				if (x == w) {
					b[7] = fill.getParts2410().getWholeTable();
				} else {
					b[7] = fill.getParts2410().getLastColumn();
				}
			}
			if (b[2] == null)
				b[2] = fill.getParts2410().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getParts2410().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getParts2410().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getParts2410().getLastRow();
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// band column
		if (!found && (flags & 32) == 32) {
			if ((s & 32) == 32) {
				if (b[1] == null)
					b[1] = fill.getParts2408().getBand1Horizontal();
				if (b[3] == null)
					b[3] = fill.getParts2408().getBand1Vertical();
				if (b[0] == null)
					b[0] = fill.getParts2408().getWholeTable();
				if (b[7] == null)
					b[7] = fill.getParts2408().getLastColumn();
				if (b[2] == null)
					b[2] = fill.getParts2408()
							.getBand2Horizontal();
				if (b[6] == null)
					b[6] = fill.getParts2408().getBand2Vertical();
				if (b[4] == null)
					b[4] = fill.getParts2408().getFirstColumn();
				if (b[5] == null)
					b[5] = fill.getParts2408().getLastRow();
			} else {
				if (b[1] == null)
					b[1] = fill.getParts2409()
							.getBand1Horizontal();
				if (b[3] == null)
					b[3] = fill.getParts2409().getBand1Vertical();
				if (b[0] == null)
					b[0] = fill.getParts2409().getWholeTable();
				if (b[7] == null)
					b[7] = fill.getParts2409().getLastColumn();
				if (b[2] == null)
					b[2] = fill.getParts2409()
							.getBand2Horizontal();
				if (b[6] == null)
					b[6] = fill.getParts2409().getBand2Vertical();
				if (b[4] == null)
					b[4] = fill.getParts2409().getFirstColumn();
				if (b[5] == null)
					b[5] = fill.getParts2409().getLastRow();
			}
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// band row
		if (!found && (flags & 16) == 16) {
			if ((s & 16) == 16) {
				if (b[1] == null)
					b[1] = fill.getLineProperty().getBand1Horizontal();
				if (b[3] == null)
					b[3] = fill.getLineProperty().getBand1Vertical();
				if (b[0] == null)
					b[0] = fill.getLineProperty().getWholeTable();
				if (b[7] == null)
					b[7] = fill.getLineProperty().getLastColumn();
				if (b[2] == null)
					b[2] = fill.getLineProperty().getBand2Horizontal();
				if (b[6] == null)
					b[6] = fill.getLineProperty().getBand2Vertical();
				if (b[4] == null)
					b[4] = fill.getLineProperty().getFirstColumn();
				if (b[5] == null)
					b[5] = fill.getLineProperty().getLastRow();
			} else {
				if (b[1] == null)
					b[1] = fill.getParts2407().getBand1Horizontal();
				if (b[3] == null)
					b[3] = fill.getParts2407().getBand1Vertical();
				if (b[0] == null)
					b[0] = fill.getParts2407().getWholeTable();
				if (b[7] == null)
					b[7] = fill.getParts2407().getLastColumn();
				if (b[2] == null)
					b[2] = fill.getParts2407().getBand2Horizontal();
				if (b[6] == null)
					b[6] = fill.getParts2407().getBand2Vertical();
				if (b[4] == null)
					b[4] = fill.getParts2407().getFirstColumn();
				if (b[5] == null)
					b[5] = fill.getParts2407().getLastRow();
			}
			found = b[0] != null && b[1] != null && b[2] != null && b[3] != null
					&& b[4] != null && b[5] != null && b[6] != null
					&& b[7] != null;
		}

		// default parts
		if (!found) {
			if (b[1] == null)
				b[1] = fill.getFillProperty().getBand1Horizontal();
			if (b[3] == null)
				b[3] = fill.getFillProperty().getBand1Vertical();
			if (b[0] == null)
				b[0] = fill.getFillProperty().getWholeTable();
			if (b[7] == null)
				b[7] = fill.getFillProperty().getLastColumn();
			if (b[2] == null)
				b[2] = fill.getFillProperty().getBand2Horizontal();
			if (b[6] == null)
				b[6] = fill.getFillProperty().getBand2Vertical();
			if (b[4] == null)
				b[4] = fill.getFillProperty().getFirstColumn();
			if (b[5] == null)
				b[5] = fill.getFillProperty().getLastRow();
		}
		return b;
	}

	/**
	 * Uses the same priority order as resolveBorders, but for a single value: the first part with
	 * a non-null text style wins.
	 */
	private AbstractValue resolveDefaultText() {
		int s = table.getIntOrDefault(index, flags);
		AbstractValue t = null;

		// first row+first col
		if (t == null && (flags & 5) == 5 && (s & 5) == 5) {
			t = fill.getParts2417().getTextStyle();
		}

		// first row+last col
		if (t == null && (flags & 9) == 9 && (s & 9) == 9) {
			t = fill.getParts2416().getTextStyle();
		}

		// last row+first col
		if (t == null && (flags & 6) == 6 && (s & 6) == 6) {
			t = fill.getParts2414().getTextStyle();
		}

		// last row+last col
		if (t == null && (flags & 10) == 10 && (s & 10) == 10) {
			t = fill.getParts2413().getTextStyle();
		}

		// first row
		if (t == null && (flags & 1) == 1 && (s & 1) == 1) {
			t = fill.getParts2415().getTextStyle();
		}

		// last row
		if (t == null && (flags & 2) == 2 && (s & 2) == 2) {
			t = fill.getParts2412().getTextStyle();
		}

		// first col
		if (t == null && (flags & 4) == 4 && (s & 4) == 4) {
			t = fill.getParts2411().getTextStyle();
		}

		// last col
		if (t == null && (flags & 8) == 8 && (s & 8) == 8) {
			t = fill.getParts2410().getTextStyle();
		}

		// band column
		if (t == null && (flags & 32) == 32) {
			if ((s & 32) == 32) {
				t = fill.getParts2408().getTextStyle();
			} else {
				t = fill.getParts2409().getTextStyle();
			}
		}

		// band row
		if (t == null && (flags & 16) == 16) {
			if ((s & 16) == 16) {
				t = fill.getLineProperty().getTextStyle();
			} else {
				t = fill.getParts2407().getTextStyle();
			}
		}

		// default parts
		if (t == null) {
			t = fill.getFillProperty().getTextStyle();
		}
		// The identity fallback means a lookup of id 506 never ends in null here.
		if (t == null)
			t = IdentityProperty.getInstance();
		return t;
	}

}
