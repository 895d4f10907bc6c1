/*
 * Reads the relationship id of a textdata element into a CT_Rel created once in the constructor,
 * then passes that object to the listener on each start tag.
 */
package com.lanrobex.office.wio.convert.docx.vml.powerpoint;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;

import org.xml.sax.Attributes;

public class TextDataParser extends ElementHandler {
	public interface TextDataListener {
		void accept(CT_Rel relationship);
	}

	protected TextDataListener listener;
	public CT_Rel relationship;

	public TextDataParser(TextDataListener listener) {
		super(-9, "textdata");
		if (listener != null)
			this.listener = listener;
		this.relationship = new CT_Rel();
		this.relationship.setTagName("textdata");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		// The schema gives the id in the relationships namespace (-200); a bare id is read too.
		NamespaceBinding rels = reader.findNamespaceById(-200);
		// The bare id wins: with id="a" and a prefixed id="b" the result is a. The prefixed form
		// is tried only when the bare one is absent and the reader knows namespace -200. If
		// neither is found, id keeps its earlier value.
		if ((val = attrs.getValue("id")) != null
				|| (rels != null && (val = attrs.getValue(rels.getPrefix() + "id")) != null))
			relationship.id = val;
		
		listener.accept(relationship);
	}
}
