/*
 * Collects print settings while XML is parsed. createChild makes a new handler for each of four
 * known child names (headerFooter, pageMargins, pageSetup and legacyDrawingHF), stores it in the
 * matching field and returns it. A repeated child replaces the earlier handler, attributes are
 * ignored, and any other name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PrintSettings extends ElementHandler {
    public HeaderFooterElement headerFooter;
    public PageMarginsElement pageMargins;
    public PageSetupElement pageSetup;
    public RelIdElement legacyDrawingHF;

	@Override
	public void parseAttributes(Attributes attributes) {
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		ElementHandler result = null;
		if ("headerFooter".equals(name)) {
			this.headerFooter = new HeaderFooterElement();
			result = this.headerFooter;
		} else if ("pageMargins".equals(name)) {
			this.pageMargins = new PageMarginsElement();
			result = this.pageMargins;
		} else if ("pageSetup".equals(name)) {
			this.pageSetup = new PageSetupElement();
			result = this.pageSetup;
		} else if ("legacyDrawingHF".equals(name)) {
			this.legacyDrawingHF = new RelIdElement();
			result = this.legacyDrawingHF;
		} else {
			throw new RuntimeException(
					"Element 'CT_PrintSettings' sholdn't have child element '"
							+ name + "'!");
		}
		return result;
	}
}
