/*
 * Reads the width, height and orientation attributes of a page size element and reports each one
 * present to a PageSizeSink. Width and height are parsed through one reused IntegerAttribute.
 * Orientation is matched as text and turned into a boolean.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;

import org.xml.sax.Attributes;

public class PageSizeHandler extends ElementHandler {

	public static interface PageSizeSink {
		public void setPageWidth(int width);

		public void setPageHeight(int height);

		public void setLandscape(boolean isLandscape);
	}

	protected PageSizeSink sink;

	public PageSizeHandler(PageSizeSink sink) {
		super("pgSz");
		this.sink = sink;
	}

	@Override
	public void startElement(String localName, Attributes atts,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, atts, reader);
		// The prefix of the namespace with id -1 is prepended, so the lookups are for qualified
		// names such as prefix plus "w".
		String prefix = reader.findNamespaceById(-1).getPrefix();
		IntegerAttribute pNumber = new IntegerAttribute();
		String wAttribute = atts.getValue(prefix + "w");
		if (wAttribute != null) {
			pNumber.setFromText(wAttribute);
			sink.setPageWidth(pNumber.getValue());
		}
		String hAttribute = atts.getValue(prefix + "h");
		if (hAttribute != null) {
			pNumber.setFromText(hAttribute);
			sink.setPageHeight(pNumber.getValue());
		}
		String orientAtt = atts.getValue(prefix + "orient");
		// Only the exact strings landscape and portrait call setLandscape; compareTo is
		// case-sensitive, so orient="Landscape" or any other value leaves the sink's orientation
		// untouched.
		if (orientAtt != null) {
			if (orientAtt.compareTo("landscape") == 0) {
				sink.setLandscape(true);
			} else if (orientAtt.compareTo("portrait") == 0) {
				sink.setLandscape(false);
			}
		}
	}

}
