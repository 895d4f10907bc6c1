/*
 * Gathers each cm child as a new CommentNode appended to comments in document order. The element
 * takes no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CommentListNode extends ElementHandler {
	// Elements
	public List comments = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("cm".equals(localName)) {
			CommentNode cm = new CommentNode();
			comments.add(cm);
			return cm;
		}
		throw new RuntimeException("Element 'CT_CommentList' sholdn't have child element '" + localName + "'!");
	}

}
