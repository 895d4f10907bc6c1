package com.lanrobex.edit.excel07.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the sheet list and returns sheets by position; creating and resetting sheets are left to
 * subclasses, because the base versions return null.
 */
public class Workbook {
	protected ArrayList<Sheet> sheets = new ArrayList<Sheet>();

	public Sheet createSheet(String sheetTitle, int sheetId) {
		return null;
	}
	
	public CreationHelper getCreationHelper() {
		return null;
	}
	
	public Iterator<Sheet> iterator() {
		return sheets.iterator();
	}

	public Sheet getSheetAt(int index) {
		// A negative index reaches ArrayList.get, which throws IndexOutOfBoundsException.
		if (index >= sheets.size()) {
			throw new RuntimeException("index out of bound");
		}
		
		return sheets.get(index);
	}

	public Sheet resetSheet(int index) {
		return null;
	}
}
