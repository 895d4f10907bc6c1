/*
 * Fills unset table geometry from defaults. Both methods overwrite in place only the values that
 * still hold a placeholder, and leave explicitly set values alone.
 */
package com.lanrobex.office.word.helper;

import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell;

public class LayoutUtils {

	/**
	 * Each side still equal to defaultVal takes newEdge's value. With defaultVal -1, edge
	 * (-1,5,-1,7) and newEdge (2,3,4,6), the result is (2,5,4,7).
	 */
	public static void replaceDefaultEdges(Rect edge, int defaultVal, Rect newEdge) {
		if (edge.left == defaultVal) {
			edge.left = newEdge.left;
		}
		if (edge.top == defaultVal) {
			edge.top = newEdge.top;
		}
		if (edge.right == defaultVal) {
			edge.right = newEdge.right;
		}
		if (edge.bottom == defaultVal) {
			edge.bottom = newEdge.bottom;
		}
	}

	/**
	 * Both arrays are indexed top, left, bottom, right and need four entries. A SOLID entry on an
	 * included side is replaced by the matching default.
	 */
	public static void fillDefaultBorders(
			boolean includeTopBorder,
			boolean includeLeftBorder,
			boolean includeBottomBorder,
			boolean includeRightBorder,
			TableCell.BorderStyle[] defaultBorders,
			TableCell.BorderStyle[] borders) {
		if (includeTopBorder && borders[0] == TableCell.BorderStyle.SOLID) {
			borders[0] = defaultBorders[0];
		}
		if (includeLeftBorder && borders[1] == TableCell.BorderStyle.SOLID) {
			borders[1] = defaultBorders[1];
		}
		if (includeBottomBorder && borders[2] == TableCell.BorderStyle.SOLID) {
			borders[2] = defaultBorders[2];
		}
		if (includeRightBorder && borders[3] == TableCell.BorderStyle.SOLID) {
			borders[3] = defaultBorders[3];
		}
	}

}
