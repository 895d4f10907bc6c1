/*
 * Reads the start attribute of a pgNumType element, parses it as an integer and passes it to a
 * PageNumTypeSink; when the attribute is missing, the sink is not called.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;

import org.xml.sax.Attributes;

public class PageNumTypeHandler extends ElementHandler {

	public static interface PageNumTypeSink {
		public void setStartPageNumber(int val);
	}

	protected PageNumTypeSink sink;

	public PageNumTypeHandler(PageNumTypeSink sink) {
		super("pgNumType");
		this.sink = sink;
	}

	@Override
	public void startElement(String localName, Attributes atts,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, atts, reader);
		// Unlike the margin and size handlers, this goes through the base class getAttribute
		// helper with the reader; a null result means the attribute is absent.
		String startAtt = this.getAttribute(atts, "start", reader);
		if (startAtt != null) {
			IntegerAttribute pNumber = new IntegerAttribute();
			pNumber.setFromText(startAtt);
			sink.setStartPageNumber(pNumber.getValue());
		}
	}

}
