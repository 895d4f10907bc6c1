/*
 * Copies the anchorx, anchory, side and type attributes of a wrap element, unparsed, onto one
 * CT_Wrap built in the constructor, then hands it to the listener.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import org.xml.sax.Attributes;

public class WrapParser extends ElementHandler {
	public interface WrapListener {
		void accept(CT_Wrap wrap);
	}

	protected WrapListener listener;
	public CT_Wrap wrap;

	public WrapParser(WrapListener listener) {
		super(-7, "wrap");
		if (listener != null)
			this.listener = listener;
		this.wrap = new CT_Wrap();
		this.wrap.setTagName("wrap");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		// Each attribute is written only when present, so a later wrap element that omits one
		// leaves the earlier value in place on the shared object.
		if ((val = attrs.getValue("anchorx")) != null)
			wrap.anchorx = val;
		if ((val = attrs.getValue("anchory")) != null)
			wrap.anchory = val;
		if ((val = attrs.getValue("side")) != null)
			wrap.side = val;
		if ((val = attrs.getValue("type")) != null)
			wrap.type = val;
		
		listener.accept(wrap);
	}
}
