package com.lanrobex.office.powerpoint;

/**
 * Handler for one matrix column's properties (CT_MC): its mcPr, null when absent.
 */
public class MathSeqItemHandler extends ElementHandler {
	public MathCharPropsHandler mcPr;

	@Override
	public ElementHandler createChild(String uri, String localName) {
		if ("mcPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return mcPr = new MathCharPropsHandler();
		}
		throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + localName + "'!");
	}
}
