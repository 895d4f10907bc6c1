package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The band formats of a surface chart (c:bandFmts): one BandFormat per band, in order.
 */
public class BandFormatsElement extends ElementHandler {
	public List bandFormats = new ArrayList();

	@Override
	public ElementHandler startChild(String uri) {
		if ("bandFmt".equals(uri)) {
			BandFormat format = new BandFormat();
			bandFormats.add(format);
			return format;
		}
		throw new RuntimeException("Element 'CT_BandFmts' sholdn't have child element '" + uri + "'!");
	}

	/** c:bandFmt: the band's index and its shape properties. */
	public static class BandFormat extends ElementHandler {
		public IntElement index;
		public ShapePropertiesElement shapeProperties;

		@Override
		public ElementHandler startChild(String uri) {
			if ("idx".equals(uri)) {
				return index = new IntElement();
			} else if ("spPr".equals(uri)) {
				return shapeProperties = new ShapePropertiesElement();
			}
			throw new RuntimeException("Element 'CT_BandFmt' sholdn't have child element '" + uri + "'!");
		}
	}
}
