/*
 * Maps the first word of a field instruction to a small numeric field type, using a static name
 * table. The table is filled once when the class loads and is only read afterwards, so
 * lookupFieldType needs no set-up call; absent names and blank instructions give 1.
 */
package com.lanrobex.office.wio.convert.doc;

import java.util.HashMap;

public class FieldCodeTable {

	/**
	 * Keys are upper case and matched exactly, so a lower-case "page" finds nothing and yields 1.
	 */
	private static HashMap<String, Integer> codes;

	static {
		codes = new HashMap<String, Integer>();

		codes.put("REF", 3);
		codes.put("FTNREF", 5);
		codes.put("SET", 6);
		codes.put("IF", 7);
		codes.put("INDEX", 8);
		codes.put("STYLEREF", 10);
		codes.put("SEQ", 12);
		codes.put("TOC", 13);
		codes.put("INFO", 14);
		codes.put("TITLE", 15);
		codes.put("SUBJECT", 16);
		codes.put("AUTHOR", 17);
		codes.put("KEYWORDS", 18);
		codes.put("COMMENTS", 19);
		codes.put("LASTSAVEDBY", 20);
		codes.put("CREATEDATE", 21);
		codes.put("SAVEDATE", 22);
		codes.put("PRINTDATE", 23);
		codes.put("REVNUM", 24);
		codes.put("EDITTIME", 25);
		codes.put("NUMPAGES", 26);
		codes.put("NUMWORDS", 27);
		codes.put("NUMCHARS", 28);
		codes.put("FILENAME", 29);
		codes.put("TEMPLATE", 30);
		codes.put("DATE", 31);
		codes.put("TIME", 32);
		codes.put("PAGE", 33);
		codes.put("=", 34);
		codes.put("QUOTE", 35);
		codes.put("INCLUDE", 36);
		codes.put("PAGEREF", 37);
		codes.put("ASK", 38);
		codes.put("FILLIN", 39);
		codes.put("DATA", 40);
		codes.put("NEXT", 41);
		codes.put("NEXTIF", 42);
		codes.put("SKIPIF", 43);
		codes.put("MERGEREC", 44);
		codes.put("DDE", 45);
		codes.put("DDEAUTO", 46);
		codes.put("GLOSSARY", 47);
		codes.put("PRINT", 48);
		codes.put("EQ", 49);
		codes.put("GOTOBUTTON", 50);
		codes.put("MACROBUTTON", 51);
		codes.put("AUTONUMOUT", 52);
		codes.put("AUTONUMLGL", 53);
		codes.put("AUTONUM", 54);
		codes.put("IMPORT", 55);
		codes.put("LINK", 56);
		codes.put("SYMBOL", 57);
		codes.put("EMBED", 58);
		codes.put("MERGEFIELD", 59);
		codes.put("USERNAME", 60);
		codes.put("USERINITIALS", 61);
		codes.put("USERADDRESS", 62);
		codes.put("BARCODE", 63);
		codes.put("DOCVARIABLE", 64);
		codes.put("SECTION", 65);
		codes.put("SECTIONPAGES", 66);
		codes.put("INCLUDEPICTURE", 67);
		codes.put("INCLUDETEXT", 68);
		codes.put("FILESIZE", 69);
		codes.put("FORMTEXT", 70);
		codes.put("FORMCHECKBOX", 71);
		codes.put("NOTEREF", 72);
		codes.put("TOA", 73);
		codes.put("MERGESEQ", 75);
		codes.put("AUTOTEXT", 79);
		codes.put("COMPARE", 80);
		codes.put("ADDIN", 81);
		codes.put("FORMDROPDOWN", 83);
		codes.put("ADVANCE", 84);
		codes.put("DOCPROPERTY", 85);
		codes.put("CONTROL", 87);
		codes.put("HYPERLINK", 88);
		codes.put("AUTOTEXTLIST", 89);
		codes.put("LISTNUM", 90);
		codes.put("HTMLCONTROL", 91);
		codes.put("BIDIOUTLINE", 92);
		codes.put("ADDRESSBLOCK", 93);
		codes.put("GREETINGLINE", 94);
		codes.put("SHAPE", 95);
	}

	public static byte lookupFieldType(String instr) {
		// The throw is unconditional, so null fails even when Java assertions are disabled.
		if (instr == null)
			throw new AssertionError();

		// Skip leading whitespace; an empty or all-whitespace instruction stops here with type 1.
		int i = 0;
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			++i;
		if (i == instr.length())
			return 1;

		// The char at i is known to be non-whitespace, so the scan starts one past it and stops at
		// the next whitespace or the end.
		int j = i + 1;
		while (j < instr.length() && !Character.isWhitespace(instr.charAt(j)))
			++j;

		// Example: "  PAGE \* MERGEFORMAT" gives i = 2, j = 6 and the token "PAGE", which maps to
		// 33.
		String fcode = instr.substring(i, j);
		Integer code = codes.get(fcode);
		// Every value in the table is at most 95, so the byte cast below keeps it unchanged.
		if (code == null)
			return 1;
		else
			return (byte) code.intValue();
	}
}
