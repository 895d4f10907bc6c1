/*
 * Holds one table cell's grid and merge state, its borders and its layout results, plus the
 * BorderStyle type that draws a border line. populate reads the cell properties from the
 * LayoutContext, and layout then fills in column, bounds, offsets and extent through the package
 * setters. Vertically merged cells share one list whose first entry is the cell that called
 * startMerge.
 */
package com.lanrobex.office.word.content;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.SparseArray;

import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.layout.table.TableCellLayout;

import java.util.ArrayList;
import java.util.List;

public class TableCell extends TableNode {
	public static class BorderStyle {

		/**
		 * Dash patterns are keyed by style code. A style not in the map gets null, which clears
		 * the path effect and draws a solid line.
		 */
		private static final SparseArray<DashPathEffect> DASH_EFFECTS;

		static {
			DASH_EFFECTS = new SparseArray<>();
			DASH_EFFECTS.put(6, new DashPathEffect(new float[] { 1f, 1f }, 0));
			DASH_EFFECTS.put(7, new DashPathEffect(new float[] { 4f, 4f }, 0));
			DASH_EFFECTS.put(8, new DashPathEffect(new float[] { 7f, 2f, 2f, 2f }, 0));
			DASH_EFFECTS.put(9, new DashPathEffect(new float[] { 6f, 2f, 2f, 2f, 2f, 2f }, 0));
			DASH_EFFECTS.put(22, new DashPathEffect(new float[] { 4f, 1f }, 0));
		}

		public static final BorderStyle SOLID = new BorderStyle(1, 0xFF000000);
		public static final BorderStyle NONE = new BorderStyle(0, 0);
		
		private final int style;
		private final int color;
		
		public BorderStyle(int style, int color) {
			this.style = style;
			this.color = color;
		}

		/**
		 * The test is by identity, so only the NONE instance draws nothing and a separate
		 * BorderStyle(0, 0) still draws. The paint's earlier path effect is put back after the
		 * line, but its colour stays changed.
		 */
		public void drawLine(Canvas canvas, int x0, int y0, int x1, int y1, Paint paint) {

			if(this!=NONE){
				paint.setColor(color);
				PathEffect oldEffect = paint.getPathEffect();
				paint.setPathEffect(DASH_EFFECTS.get(style));
				canvas.drawLine(x0, y0, x1, y1, paint);
				paint.setPathEffect(oldEffect);
			}
		}
		public BorderProperty toProperty() {
			// SOLID and NONE map to fixed properties, and any other style is rebuilt from its
			// style code, 4 and its colour.
			return this == SOLID ? BorderProperty.NIL
					: this == NONE ? BorderProperty.NONE
							: BorderProperty.create(style,4, ColorProperty.of(color));
		}
		
		@Override
		public String toString() {
			// For example, style 7 with colour 0xFF0000FF prints as [07,FF0000FF].
			return this == SOLID ? "null" : this == NONE ? "none" : String.format("[%02X,%08X]", style, color);
		}
	}

	public enum VerticalAlign {
		TOP, CENTER, BOTTOM
	}
	
	private int colSpan = 0;
	private int row;
	private boolean gridIndexSet = false;
	private boolean mergeOrigin;
	private boolean mergeContinuation;
	private boolean selected = false;
	private List<TableCell> mergeList = null;
	private VerticalAlign verticalAlign;
	private int width;
	private int column;
	private BorderStyle[] borders;
	private TableRow parentRow;
	private TableCellLayout layoutBuilder = new TableCellLayout(this);

	private int startX;

	private int rowSpan;

	private final Rect bounds = new Rect();

	
	private int offsetX;
	private int offsetY;
	private int extent;

	TableCell(TableRow parentRow,int start, int end, int index) {
		super(start,end,index);
		this.parentRow = parentRow;
	}

	void populate(LayoutContext ctx) {
		CellProperties cellProp = ctx.getCellProperties(getStart(), getLevel());
		this.colSpan = cellProp.getGridWidth();
		this.width = cellProp.getCellWidth();
		this.row = cellProp.getCellIndex();
		int cellMerge = cellProp.getGridSpan();
		// The value from getGridSpan picks the alignment: 0 gives TOP, 1 gives CENTER and any
		// other value gives BOTTOM.
		this.verticalAlign = (0 == cellMerge ? VerticalAlign.TOP
				: 1 == cellMerge ? VerticalAlign.CENTER : VerticalAlign.BOTTOM);
		// Both checks run, so a cell can be marked as both merge origin and continuation.
		if (cellProp.isVerticalMerge()) {
			startMerge();
		}
		if (cellProp.hasVerticalMerge()) {
			continueMerge();
		}
		// This logs before column is set. toString reads the field directly, so it prints 0
		// instead of throwing as getColumn would.
		DebugLog.logFormatted(this, "populate", toString());
		borders =cellProp.getBorders();
	}

	public TableCellLayout getLayoutBuilder() {
		return layoutBuilder;
	}

	void setStartX(int startX) {
		this.startX = startX;
	}

	void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}
	
	public VerticalAlign getVerticalAlign() {
		return verticalAlign;
	}

	void setBounds(Rect bounds) {
		this.bounds.set(bounds);
	}

	void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	void setExtent(int extent) {
		this.extent = extent;
	}

	/**
	 * Returns the internal Rect, which setBounds copies into, so writing to the returned Rect
	 * changes this cell.
	 */
	public Rect getBounds() {
		return bounds;
	}

	public BorderStyle[] getBorders() {
		return borders;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getExtent() {
		return extent;
	}

	public TableRow getParentRow() {
		return parentRow;
	}

	public int getColSpan() {
		return colSpan;
	}

	public int getColumn() {
		// This throws until setColumn has run.
		if (!gridIndexSet)
			throw new IllegalStateException("grid index must be set before using");
		return column;
	}

	public void setColumn(int index) {
		this.column = index;
		this.gridIndexSet = true;
	}

	public void setRow(int index) {
		this.row = index;
	}
	
	public int getRow() {
		return row;
	}

	public boolean isMerged() {
		return mergeOrigin || mergeContinuation;
	}

	public boolean isMergeOrigin() {
		return mergeOrigin;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public boolean isMergeContinuation() {
		return mergeContinuation;
	}

	public void addMergedCell(TableCell cell) {
		// This needs a prior startMerge on this cell, or mergeList is null. The added cell gets
		// the same list object, so every cell in the merge sees later additions.
		mergeList.add(cell);
		cell.setMergeList(mergeList);
	}

	public void clearMerge() {
		// Only this cell is detached, and other cells keep the shared list, which still contains
		// this cell.
		mergeOrigin = false;
		mergeContinuation = false;
		selected = false;
		mergeList = null;
	}

	void setMergeList(List<TableCell> mergeList) {
		this.mergeList = mergeList;
	}

	public List<TableCell> getMergeList() {
		return mergeList;
	}

	void startMerge() {
		mergeOrigin = true;
		mergeList = new ArrayList<>();
		mergeList.add(this);
	}

	void continueMerge() {
		mergeContinuation = true;
	}

	public void markSelected() {
		selected = true;
	}

	@Override
	public String toString() {
		// For example, column 3, row 12, a merge origin and width 1440 print as " 3 + 12 V, 1440".
		// A continuation shows an up arrow instead of V.
		return String.format("%2d + %2d %s, %4d", column, row,(mergeOrigin ? "V" : mergeContinuation ? "\u2191" : " "), width);
	}
}
