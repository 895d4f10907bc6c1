package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base for single-value elements. Only the first attribute is examined, and its local name must be
 * val.
 */
public class ValueHandler extends ElementHandler {

	// Receives the "val" attribute, or null when the element has no attributes.
	protected void onValue(String value)
			throws OOXMLException {
		
	}

	public ValueHandler(String tagName) {
		super(tagName);
	}
    
	@Override
    public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(uri, attrs, reader);
        if (attrs.getLength() == 0) {
        	onValue(null);
        } else if (getLocalName(attrs.getQName(0), reader).compareTo(("val")) == 0) {
            String value = attrs.getValue(0);
            onValue(value);
        } else {
            // A first attribute other than val is rejected, even if a val attribute follows it.
            throw new OOXMLException();
        }
    }
	
    /**
     * Child elements are ignored.
     */
    @Override
	public void onChildElement(OOXMLSaxReader s, String uri, Attributes attributes)
			throws SAXException {
    }
}
