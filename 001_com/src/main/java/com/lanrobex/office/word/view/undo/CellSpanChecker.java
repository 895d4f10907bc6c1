/*
 * Decides whether a text range crosses a table cell boundary by checking the layout nodes the
 * range touches, and descends into a cell's nested layout when both ends fall in the same cell.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.layout.LayoutItem;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.TextRange;

import java.util.List;

public class CellSpanChecker {

	/**
	 * Checks whether the range from start to end crosses a table cell boundary.
	 */
	public static boolean spansCells(int start, int end, LayoutNode2 block) {
		boolean hasBox = false;
		List<LayoutItem> nodes = block.findNodes(new TextRange(start, end));
		for (LayoutItem node : nodes) {
			if (node.isBox()) {
				hasBox = true;
				break;
			}
		}
		// With no box among the nodes, the range touches no table, so it crosses no cell.
		if (!hasBox) {
			return false;
		}
		// Several nodes, at least one of them a box, count as crossing.
		if (nodes.size() > 1) {
			return true;
		}
		Table table = ArrayUtils.first(nodes).asBox().getTable();
		TableCell cellAtStart = table.cellAt(start);
		// end is exclusive, so the last character of the range sits at end - 1.
		TableCell cellAtEnd = table.cellAt(end - 1);
		if (cellAtStart != cellAtEnd) {
			return true;
		}
		LayoutNode2 cellLayout = cellAtStart.getLayout().getMinLength();
		if (cellLayout == null) {
			return false;
		}
		// Both ends lie in one cell, so the same check is repeated on that cell's own layout to
		// catch nested tables.
		return spansCells(start, end, cellLayout);
	}
}
