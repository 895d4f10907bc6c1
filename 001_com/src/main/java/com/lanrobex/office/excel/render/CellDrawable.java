package com.lanrobex.office.excel.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.excel.view.TableView;

/**
 * Draws one cell of the table view in its rectangle: first the backgrounds of all cells, then
 * borders and text, then anything laid over them. Parts a kind of cell lacks draw nothing.
 */
public interface CellDrawable {
	/** The text the cell shows, as copied with the selection. */
	CharSequence getText();

	default void drawBackground(Canvas canvas, Paint paint, Rect rect) {
	}

	default void drawBorder(Canvas canvas, Paint paint, Rect rect, TableView table) {
	}

	default void drawOverlay(Canvas canvas, Paint paint, Rect rect) {
	}

	/** Draws the whole cell at once. */
	default void draw(Canvas canvas, Paint paint, Rect rect, TableView table) {
		drawBackground(canvas, paint, rect);
		drawBorder(canvas, paint, rect, table);
		drawOverlay(canvas, paint, rect);
	}
}
