package com.lanrobex.office.powerpoint;

/**
 * Leaf element holding plain text (a comment's text, a string variant). The text arrives in
 * pieces and is joined; it stays null when the element is empty.
 */
public class CommentTextNode extends ElementHandler implements TextAppendable {

	public String text;

	@Override
	public ElementHandler getChildHandler(String localName) {
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setText(String s) {
		text = text == null ? s : text + s;
	}
}
