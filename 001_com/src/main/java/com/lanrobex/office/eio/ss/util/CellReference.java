package com.lanrobex.office.eio.ss.util;

/**
 * Cell reference text such as Sheet1!$B$3, handing the column letters on to POI's reference.
 */
public class CellReference {

	/** The sheet name (or null), the column letters and the row digits of a reference. */
	public static String[] splitParts(String ref) {
		String sheet = null;
		int bang = ref.lastIndexOf('!');
		if (bang >= 0) {
			sheet = ref.substring(0, bang);
			ref = ref.substring(bang + 1);
		}
		int i = ref.startsWith("$") ? 1 : 0;
		while (i < ref.length() && Character.isLetter(ref.charAt(i)))
			i++;
		return new String[] { sheet, ref.substring(0, i), ref.substring(i) };
	}

	/** The zero-based index of column letters (A is 0, "$B" is 1). */
	public static int columnIndexOf(String letters) {
		return org.apache.poi.ss.util.CellReference.convertColStringToIndex(letters);
	}
}
