/*
 * Reports each relationship element to a listener as a pair of type and id. Each attribute name is
 * built from a namespace prefix looked up by id: -1 for the type and -200 for the id.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class RelationshipElement extends ElementHandler {
	public interface RelationshipListener {
		public void onRelationship(String type, String id);
	}

	/**
	 * Stays null if the constructor received null, and its target may also be collected; both
	 * cases are checked before use.
	 */
	protected WeakReference<RelationshipListener> listenerRef;

	public RelationshipElement(String name, RelationshipListener listener) {
		super(name);
		if (listener != null) {
			this.listenerRef = new WeakReference<RelationshipListener>(listener);
		}
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader xmlr) throws OOXMLException {
		super.startElement(name, attributes, xmlr);

		// The listener is resolved once, so a null reference and a collected listener are handled
		// the same way.
		RelationshipListener listener = listenerRef != null ? listenerRef.get() : null;

		// Each prefix is joined directly to the local attribute name, so the reader's prefix
		// decides the exact qualified name that is looked up.
		String typeNsPrefix = xmlr.findNamespaceById(-1).getPrefix();
		String relationshipType = attributes.getValue(typeNsPrefix + "type");
		String idNsPrefix = xmlr.findNamespaceById(-200).getPrefix();

		String relationshipId = attributes.getValue(idNsPrefix + "id");

		// Reported only when both attributes are present and a listener is set; otherwise the element
		// is ignored.
		if (relationshipType != null && relationshipId != null && listener != null) {
			listener.onRelationship(relationshipType, relationshipId);
		}

	}

}
