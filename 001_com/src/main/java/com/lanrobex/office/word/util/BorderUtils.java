/*
 * Table layout helpers that fill placeholder rectangle edges from another rectangle and copy
 * chosen cell borders into slots still UNSET. Both change their target argument in place.
 */
package com.lanrobex.office.word.util;

import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell;

public class BorderUtils {

	/**
	 * Given a Rect holding relative criterion, replace all its fields equal to
	 * the given value with the equivalent criterion in dstRect.
	 */
	public static void replaceDefaultBounds(Rect srcRelaRect, int replace, Rect dstRect) {
		// Each edge is checked on its own, so a rect of (r, 5, r, 9) with replace r takes only
		// left and right from dstRect.
		if (srcRelaRect.left == replace) {
			srcRelaRect.left = dstRect.left;
		}
		if (srcRelaRect.top == replace) {
			srcRelaRect.top = dstRect.top;
		}
		if (srcRelaRect.right == replace) {
			srcRelaRect.right = dstRect.right;
		}
		if (srcRelaRect.bottom == replace) {
			srcRelaRect.bottom = dstRect.bottom;
		}
	}

	public static void inheritBorders(boolean copyTop, boolean copyLeft, boolean copyRight, boolean copyBottom, TableCell.Border[] fromBorders, TableCell.Border[] toBorders) {
		// Slots run top, left, right, bottom at indexes 0 to 3; a border already set is never
		// overwritten, and both arrays need at least four entries.
		if (copyTop && toBorders[0] == TableCell.Border.UNSET) {
			toBorders[0] = fromBorders[0];
		}
		if (copyLeft && toBorders[1] == TableCell.Border.UNSET) {
			toBorders[1] = fromBorders[1];
		}
		if (copyRight && toBorders[2] == TableCell.Border.UNSET) {
			toBorders[2] = fromBorders[2];
		}
		if (copyBottom && toBorders[3] == TableCell.Border.UNSET) {
			toBorders[3] = fromBorders[3];
		}
	}

}
