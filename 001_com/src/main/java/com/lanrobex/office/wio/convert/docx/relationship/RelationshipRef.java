/*
 * Block container element that also records a relationship. startElement requires an id attribute
 * and reads type and id. endElement runs the container's own end handling first, then passes the
 * type and id to the context's addRelationship.
 */
package com.lanrobex.office.wio.convert.docx.relationship;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.BlockContainerElement;

import org.xml.sax.Attributes;

public class RelationshipRef extends BlockContainerElement {
	
	protected String relId;
	protected String relType;
	
	public RelationshipRef(String name, DocxParseContext context) {
		super(name, context);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		
		contextRef.get().addRelationship(relType, relId);
	}

	@Override
	public void startElement(String name, Attributes atts, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, atts, reader);
		
		// A missing id aborts with OOXMLException. A missing type does not, and null is then
		// passed as the type.
		String test = getAttribute(atts, "id", reader);
		
		if (test == null) {
			throw new OOXMLException();
		}
		
		relType = getAttribute(atts, "type", reader);
		relId = getAttribute(atts, "id", reader);
	}
}
