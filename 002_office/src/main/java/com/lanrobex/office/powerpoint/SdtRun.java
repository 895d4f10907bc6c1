/*
 * Holds the three parts of a run-level structured document tag, each created when its child
 * arrives and returned for further reading. A repeated part replaces the earlier one, a missing
 * part leaves its field null, and any other child name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SdtRun extends ElementHandler {
	public SdtProperties sdtProperties;
	public SdtContentRunParser sdtContent;
	public SdtEndPr sdtEndProperties;

	public SdtRun() {
	}

	@Override
	public void readAttributes(Attributes attr) {
	}

	@Override
	public ElementHandler startChild(String name) {
		ElementHandler e;
		if ("sdtPr".equals(name)) {
			this.sdtProperties = new SdtProperties();
			e = this.sdtProperties;
		} else if ("sdtEndPr".equals(name)) {
			this.sdtEndProperties = new SdtEndPr();
			e = this.sdtEndProperties;
		} else if ("sdtContent".equals(name)) {
			this.sdtContent = new SdtContentRunParser();
			e = this.sdtContent;
		} else
			throw new RuntimeException(
					"Element 'CT_SdtRun' sholdn't have child element '" + name
							+ "'!");
		return e;
	}

}
