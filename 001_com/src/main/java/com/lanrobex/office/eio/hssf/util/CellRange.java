/*
 * Describes a rectangular block of sheet cells as POI's own range type, with the .xls sheet limits
 * and a four-int binary form. writeTo and readFrom must use the same field order, so a range
 * written by one reads back unchanged through the other.
 */
package com.lanrobex.office.eio.hssf.util;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A rectangle of cells of an .xls sheet (rows 0..65535, columns 0..255), kept as POI's range so
 * that it can be handed to POI as it is.
 */
public class CellRange extends CellRangeAddress {

	public CellRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
		super(firstRow, lastRow, firstColumn, lastColumn);
	}

	public static int minRow() {
		return 0;
	}

	public static int maxRow() {
		return 65535;
	}

	public static int minColumn() {
		return 0;
	}

	public static int maxColumn() {
		return 255;
	}

	/**
	 * Builds a new object from the four bounds, so offsetting the copy leaves this range as it
	 * was.
	 */
	public CellRange copy() {
		return new CellRange(getFirstRow(), getLastRow(), getFirstColumn(), getLastColumn());
	}

	public boolean isEntireRow() {
		return isFullRowRange();
	}

	public boolean isEntireColumn() {
		return isFullColumnRange();
	}

	/**
	 * Gives the same answer as isEntireRow, through POI's full-row test.
	 */
	public boolean isRowSelection() {
		return isFullRowRange();
	}

	/**
	 * Checks bounds order and sheet limits together; e.g. rows 0..65535 with columns 0..255 pass,
	 * rows 5..3 fail because first exceeds last.
	 */
	public boolean isValid() {
		return getFirstRow() >= minRow() && getFirstRow() <= getLastRow() && getLastRow() <= maxRow()
				&& getFirstColumn() >= minColumn() && getFirstColumn() <= getLastColumn()
				&& getLastColumn() <= maxColumn();
	}

	/** Moves the range by rows and columns. */
	public void offset(int rows, int columns) {
		// All four bounds move by the same amount, so the size is kept; e.g. rows 2..4 offset by 3
		// become 5..7. Nothing is clamped, so the result can leave the limits that isValid checks.
		setFirstRow(getFirstRow() + rows);
		setLastRow(getLastRow() + rows);
		setFirstColumn(getFirstColumn() + columns);
		setLastColumn(getLastColumn() + columns);
	}

	public void writeTo(RandomAccessFile out) throws IOException {
		// Four big-endian ints (16 bytes) in the order firstRow, lastRow, firstColumn, lastColumn.
		out.writeInt(getFirstRow());
		out.writeInt(getLastRow());
		out.writeInt(getFirstColumn());
		out.writeInt(getLastColumn());
	}

	public static CellRange readFrom(RandomAccessFile in) throws IOException {
		int firstRow = in.readInt();
		int lastRow = in.readInt();
		int firstColumn = in.readInt();
		// Java evaluates arguments left to right, so this fourth read supplies lastColumn.
		return new CellRange(firstRow, lastRow, firstColumn, in.readInt());
	}
}
