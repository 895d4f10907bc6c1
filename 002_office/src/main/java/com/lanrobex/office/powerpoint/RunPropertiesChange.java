/*
 * Records a tracked change to run formatting. It keeps a required revision id and author, an
 * optional date, and the earlier run properties held in an rPr child.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class RunPropertiesChange extends ElementHandler {

	public Date date;
	public RunPropertiesBase runProperties;
	public String author;
	public BigInteger revisionId;

	/**
	 * id and author are read without null checks, so both must be present. Id text such as "7"
	 * becomes BigInteger 7 through Long.parseLong. The date is parsed only when given and
	 * otherwise stays null.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "id");
		this.revisionId = BigInteger.valueOf(Long.parseLong(value00));
		String value01 = attributes.getValue(xmlns, "author");
		this.author = new String(value01);
		String value02 = attributes.getValue(xmlns, "date");
		if (value02 != null) {
			this.date = DateTimeTypeElement.parseDate(value02);
		}
	}

	/**
	 * The rPr child gets a RunPropertiesBase handler, and any other child name throws.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		ElementHandler result;
		if ("rPr".equals(localName)) {
			runProperties = new RunPropertiesBase();
			result = runProperties;
		} else {
			throw new RuntimeException(
					"Element 'CT_RPrChange' sholdn't have child element '"
							+ localName + "'!");
		}
		return result;
	}

}
