/*
 * Finds the workbook part of a package. The base reader collects the package-level relationships
 * from _rels/.rels, and the one whose type ends in /officeDocument gives the workbook path,
 * without which parse fails.
 */
package com.lanrobex.office.excel.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * Reads the package relationships (_rels/.rels) to find the workbook part.
 */
public class PackageReader extends RelationshipsReader {

	private String workbookPath;

	public PackageReader() {
		relsPath = "_rels/.rels";
	}

	@Override
	protected boolean startElement(String uri, String name, Attributes a) {
		// The base class records the relationship first, so getTarget can already resolve this
		// element's own Id.
		super.startElement(uri, name, a);
		String type = a.getValue("Type");
		if ("Relationship".equals(name) && type != null && type.endsWith("/officeDocument"))
			workbookPath = getTarget(a.getValue("Id"));
		return true;
	}

	@Override
	public boolean parse(ZipPackageInputStream pkg) {
		return super.parse(pkg) && workbookPath != null;
	}

	public String getWorkbookPath() {
		return workbookPath;
	}

	public String getFullPath() {
		return workbookPath;
	}

	/** The relationships part of the workbook, e.g. xl/_rels/workbook.xml.rels. */
	public String getWorkbookRelsPath() {
		// The workbook path is split at its last slash, e.g. xl/workbook.xml gives folder xl/ and
		// name workbook.xml. This needs parse to have found the workbook part, since workbookPath
		// is null otherwise.
		return new RelationshipsReader(workbookPath).relsPath;
	}
}
