/*
 * Gathers each cmAuthor child into authors as its own CommentAuthorNode, in document order. The
 * list starts empty and stays empty if no author appears; any other child name throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CommentAuthorListNode extends ElementHandler {
	// Elements
	public List authors = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("cmAuthor".equals(localName)) {
			CommentAuthorNode author = new CommentAuthorNode();
			authors.add(author);
			return author;
		}
		throw new RuntimeException("Element 'CT_CommentAuthorList' sholdn't have child element '" + localName + "'!");
	}

}
