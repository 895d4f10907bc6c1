package com.lanrobex.edit.excel07.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A part's relationships (a "_rels/*.rels" part): the target of each relationship by its id.
 */
public class RelDoc {
	private final Document document;

	public RelDoc(Document document) {
		this.document = document;
	}

	/** The target of the relationship with the id, as written (relative to the part); or null. */
	public String getTargetById(String id) {
		NodeList relationships = document.getElementsByTagName("Relationship");
		for (int i = 0; i < relationships.getLength(); i++) {
			Element relationship = (Element) relationships.item(i);
			if (relationship.getAttribute("Id").equals(id)) {
				return relationship.getAttribute("Target");
			}
		}
		return null;
	}
}
