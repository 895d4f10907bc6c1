package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base for single-value elements. The value is taken from the attribute whose local name is val,
 * wherever it appears among the attributes.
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
        } else {
            for (int i = 0; i < attrs.getLength(); i++) {
                if (getLocalName(attrs.getQName(i), reader).compareTo(("val")) == 0) {
                    String value = attrs.getValue(i);
                    onValue(value);
                    return;
                }
            }
            // An element with attributes but no val attribute is rejected.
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
