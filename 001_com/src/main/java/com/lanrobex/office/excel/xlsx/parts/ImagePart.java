/*
 * Declares the image relationship type for a part; its XML writer emits nothing, it names no file,
 * and shouldInclude always returns false.
 */
package com.lanrobex.office.excel.xlsx.parts;

import org.xmlpull.v1.XmlSerializer;

public class ImagePart extends Part {

	public void writeXml(XmlSerializer serializer) {
	}

	@Override
	public String getFileName() {
		return null;
	}

	@Override
	public String getRelationshipType() {
		return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";
	}

	public boolean shouldInclude(PackageWriter writer) {
		return false;
	}
}
