package com.lanrobex.formula.Imp;

/**
 * A cell named as in a formula, such as "B3" or "$B$3": its zero-based row and column.
 */
public class CellReference {
	private int row;
	private int col;

	public CellReference(String reference) {
		String name = reference.replace("$", "").toUpperCase();
		int i = 0;
		int column = 0;
		while (i < name.length() && Character.isLetter(name.charAt(i))) {
			column = column * 26 + (name.charAt(i) - 'A' + 1);
			i++;
		}
		if (i == 0 || i == name.length())
			throw new IllegalArgumentException("not a cell reference: " + reference);
		col = column - 1;
		row = Integer.parseInt(name.substring(i)) - 1;
		if (row < 0)
			throw new IllegalArgumentException("not a cell reference: " + reference);
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
