package com.lanrobex.office.excel.xlsx.reader;

/**
 * An XML part that a sheet's part refers to; parse tells whether it is there and well formed.
 */
public class RelatedPart extends XmlParserBase {

	private final String path;

	public RelatedPart(String path) {
		this.path = path;
	}

	@Override
	protected boolean isValid() {
		return path != null && packageReader.openEntry(path);
	}
}
