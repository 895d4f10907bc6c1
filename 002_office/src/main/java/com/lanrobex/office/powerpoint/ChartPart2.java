package com.lanrobex.office.powerpoint;

/**
 * Parser of a chart part: its root element is chartSpace.
 */
public class ChartPart2 extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "chartSpace".equals(name) ? new ChartSpaceHandler() : null;
	}
}
