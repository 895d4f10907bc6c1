package com.lanrobex.formula.Imp;

/**
 * A rectangle of cells named as in a formula, such as "A1:B4": its top-left and bottom-right
 * cells, whichever corners the name gives.
 */
public class AreaReference {
	private CellReference firstCell;
	private CellReference lastCell;

	public AreaReference(String reference) {
		String[] corners = reference.split(":");
		if (corners.length != 2)
			throw new IllegalArgumentException("not an area reference: " + reference);
		CellReference a = new CellReference(corners[0]);
		CellReference b = new CellReference(corners[1]);
		firstCell = new CellReference(name(Math.min(a.getRow(), b.getRow()), Math.min(a.getCol(), b.getCol())));
		lastCell = new CellReference(name(Math.max(a.getRow(), b.getRow()), Math.max(a.getCol(), b.getCol())));
	}

	private static String name(int row, int col) {
		String letters = "";
		for (int c = col + 1; c > 0; c = (c - 1) / 26)
			letters = (char) ('A' + (c - 1) % 26) + letters;
		return letters + (row + 1);
	}

	public CellReference getFirstCell() {
		return firstCell;
	}

	public CellReference getLastCell() {
		return lastCell;
	}
}
