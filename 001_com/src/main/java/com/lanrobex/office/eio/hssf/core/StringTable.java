package com.lanrobex.office.eio.hssf.core;

import com.lanrobex.office.eio.hssf.record.strings.UnicodeString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * The shared string table of a workbook as it is now: each distinct text of its text cells, in
 * the order the sheets, rows and cells first use it.
 */
public class StringTable {

	/** The strings, finding a string's index without a scan. */
	public static class StringList extends ArrayList<UnicodeString> {
		private static final long serialVersionUID = 1L;
		private final Map<UnicodeString, Integer> indexes = new HashMap<UnicodeString, Integer>();

		void addUnique(UnicodeString s) {
			if (!indexes.containsKey(s)) {
				indexes.put(s, size());
				add(s);
			}
		}

		@Override
		public int indexOf(Object o) {
			Integer index = indexes.get(o);
			return index != null ? index : -1;
		}
	}

	private final StringList strings = new StringList();
	private int count;

	public StringTable(HSSFWorkbook book) {
		for (int i = 0; i < book.getNumberOfSheets(); i++)
			for (Row row : book.getSheetAt(i))
				for (Cell cell : row)
					if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
						count++;
						strings.addUnique(new UnicodeString(HSSFStyleGetter
								.getUnicodeString(((HSSFCell) cell).getRichStringCellValue())));
					}
	}

	public StringList getStrings() {
		return strings;
	}

	/** The number of text cells. */
	public int getCount() {
		return count;
	}

	public int getUniqueCount() {
		return strings.size();
	}
}
