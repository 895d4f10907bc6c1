package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

/**
 * The defined names read from the workbook part, each with its formula text.
 */
public class RelationshipTable {

	private final ArrayList<StringPair> definedNames = new ArrayList<StringPair>();

	public void addDefinedName(String name) {
		StringPair pair = new StringPair();
		pair.setKey(name);
		definedNames.add(pair);
	}

	/** Gives the last added name its formula text. */
	public void setDefinedNameText(String text) {
		if (!definedNames.isEmpty())
			definedNames.get(definedNames.size() - 1).setValue(text);
	}
}
