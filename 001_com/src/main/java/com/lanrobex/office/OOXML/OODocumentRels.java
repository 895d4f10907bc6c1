package com.lanrobex.office.OOXML;

import java.util.zip.ZipFile;

/**
 * The relationships of a package as a whole (_rels/.rels): where its main document and its core
 * properties are.
 */
public class OODocumentRels extends RelationshipsParser {

	public static final String OFFICE_DOCUMENT =
			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
	public static final String CORE_PROPERTIES =
			"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";

	/** Reads the relationships of an existing package. */
	public OODocumentRels(ZipFile zipFile) throws Exception {
		super(zipFile);
	}

	/** The relationships of a new package with its main document and core properties at these paths. */
	public OODocumentRels(String documentPath, String corePropsPath) {
		addRelationship(OFFICE_DOCUMENT, documentPath, null);
		addRelationship(CORE_PROPERTIES, corePropsPath, null);
	}

	private String partPath(String type) {
		String target = findTargetByType(type);
		// targets of the package's own relationships are relative to its root
		return target != null && target.startsWith("/") ? target.substring(1) : target;
	}

	public String getDocumentPath() {
		return partPath(OFFICE_DOCUMENT);
	}

	public String getCorePropsPath() {
		return partPath(CORE_PROPERTIES);
	}
}
