package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A laid-out table: its cells in row order, the row each cell is in, and the row heights in
 * pixels.
 */
public class LayoutResult {
	private final List<TextLayoutNode> cells = new ArrayList<TextLayoutNode>();
	private final List<Integer> rowOfCell = new ArrayList<Integer>();
	private final List<Integer> heights = new ArrayList<Integer>();

	/**
	 * Starts a new row of the given height, which its cells may raise.
	 */
	void addRow(int height) {
		heights.add(Integer.valueOf(height));
	}

	void addCell(TextLayoutNode cell) {
		cells.add(cell);
		rowOfCell.add(Integer.valueOf(heights.size() - 1));
	}

	void setHeight(int row, int height) {
		heights.set(row, Integer.valueOf(height));
	}

	int cellCount() {
		return cells.size();
	}

	TextLayoutNode cellAt(int index) {
		return cells.get(index);
	}

	/**
	 * An iterator placed before the cell at the given position.
	 */
	public LayoutNodeIterator listIterator(int position) {
		int index = 0;
		while (index < cells.size() && cells.get(index).getPosition() < position) {
			index++;
		}
		return new LayoutNodeIterator(this, index);
	}

	/**
	 * Sets first and last to the positions of the first and last cells of the row that the
	 * iterator's next cell is in.
	 */
	public void update(LayoutNodeIterator iterator, TextRunBreak first, TextRunBreak last) {
		int row = lineOf(iterator);
		int index = iterator.getNext();
		while (index > 0 && rowOfCell.get(index - 1).intValue() == row) {
			index--;
		}
		first.index = cells.get(index).getPosition();
		while (index + 1 < cells.size() && rowOfCell.get(index + 1).intValue() == row) {
			index++;
		}
		last.index = cells.get(index).getPosition();
	}

	/**
	 * The row of the iterator's next cell.
	 */
	public int lineOf(LayoutNodeIterator iterator) {
		return rowOfCell.get(iterator.getNext()).intValue();
	}

	/**
	 * The row of the cell at the given position.
	 */
	public int toIndex(int position) {
		return rowOfCell.get(cells.indexOf(nodeAt(position))).intValue();
	}

	/**
	 * The height of the given row.
	 */
	public int sizeOf(int row) {
		return heights.get(row).intValue();
	}

	public TextLayoutNode nodeAt(int position) {
		for (TextLayoutNode cell : cells) {
			if (cell.getPosition() == position) {
				return cell;
			}
		}
		return null;
	}
}
