/*
 * Reads the page margin element's attributes and reports each one found to a PageMarginSink as a
 * raw int. The namespace prefix is resolved once, and then seven attributes are checked in turn.
 * An attribute that is absent produces no sink call, so the sink keeps whatever value it already
 * had.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;

import org.xml.sax.Attributes;

public class PageMarginHandler extends ElementHandler {

	/**
	 * Receives margin values exactly as parsed, with no unit conversion; each setter is called at
	 * most once per element.
	 */
	public static interface PageMarginSink {

		public void setTopMargin(int margin);

		public void setRightMargin(int margin);

		public void setTopMargin2(int margin);

		public void setLeftMargin(int margin);

		public void setGutter(int gutter);

		public void setFooter(int footer);

		public void setHeader(int header);
	}

	protected PageMarginSink sink;

	public PageMarginHandler(PageMarginSink sink) {
		// Registers the handler for elements whose local name is pgMar.
		super("pgMar");
		this.sink = sink;
	}

	@Override
	public void startElement(String localName, Attributes atts,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, atts, reader);
		// Attribute names are looked up in qualified form, so the prefix of the namespace with id
		// -1 is put in front of each local name, and "top" is searched as prefix plus "top".
		String prefix = reader.findNamespaceById(-1).getPrefix();
		// One IntegerAttribute is reused for every attribute; this works because each value is
		// read out with getValue before the next setFromText call overwrites it.
		IntegerAttribute pNumber = new IntegerAttribute();
		String topAtt = atts.getValue(prefix + "top");
		if (topAtt != null) {
			pNumber.setFromText(topAtt);
			sink.setTopMargin2(pNumber.getValue());
		}
		String rightAtt = atts.getValue(prefix + "right");
		if (rightAtt != null) {
			pNumber.setFromText(rightAtt);
			sink.setRightMargin(pNumber.getValue());
		}
		String bottomAtt = atts.getValue(prefix + "bottom");
		if (bottomAtt != null) {
			pNumber.setFromText(bottomAtt);
			sink.setTopMargin(pNumber.getValue());
		}
		String leftAtt = atts.getValue(prefix + "left");
		if (leftAtt != null) {
			pNumber.setFromText(leftAtt);
			sink.setLeftMargin(pNumber.getValue());
		}
		String headerAtt = atts.getValue(prefix + "header");
		if (headerAtt != null) {
			pNumber.setFromText(headerAtt);
			sink.setHeader(pNumber.getValue());
		}
		String footerAtt = atts.getValue(prefix + "footer");
		if (footerAtt != null) {
			pNumber.setFromText(footerAtt);
			sink.setFooter(pNumber.getValue());
		}
		String gutterAtt = atts.getValue(prefix + "gutter");
		if (gutterAtt != null) {
			pNumber.setFromText(gutterAtt);
			sink.setGutter(pNumber.getValue());
		}
	}

}
