/*
 * Reads a permission range start: a required id string plus optional displacement, editor group,
 * editor and first and last column attributes. Column bounds are kept as BigInteger, the other
 * values stay as strings, and any child element throws.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class PermissionRangeStart extends ElementHandler {

	public String permissionId;
	public String customXmlDisplaced;
	public String editGroup;
	public String editor;
	public BigInteger firstColumn;
	public BigInteger lastColumn;

	/**
	 * Only id is read without a null check, so it must be present. Each other attribute is
	 * assigned only when found and otherwise leaves its field null. colFirst and colLast go
	 * through Long.parseLong, so "3" yields 3, and text outside the long range throws
	 * NumberFormatException.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "id");
		this.permissionId = new String(value00);
		String value01 = attributes.getValue(xmlns, "displacedByCustomXml");
		if (value01 != null) {
			this.customXmlDisplaced = new String(value01);
		}
		String value02 = attributes.getValue(xmlns, "edGrp");
		if (value02 != null) {
			this.editGroup = new String(value02);
		}
		String value03 = attributes.getValue(xmlns, "ed");
		if (value03 != null) {
			this.editor = new String(value03);
		}
		String value04 = attributes.getValue(xmlns, "colFirst");
		if (value04 != null) {
			this.firstColumn = BigInteger.valueOf(Long.parseLong(value04));
		}
		String value05 = attributes.getValue(xmlns, "colLast");
		if (value05 != null) {
			this.lastColumn = BigInteger.valueOf(Long.parseLong(value05));
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_PermStart' sholdn't have child element '"
						+ localName + "'!");
	}

}
