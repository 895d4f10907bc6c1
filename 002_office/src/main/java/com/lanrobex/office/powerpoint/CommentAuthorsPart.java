package com.lanrobex.office.powerpoint;

/**
 * Parser of the comment authors part: its root element is cmAuthorLst.
 */
public class CommentAuthorsPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "cmAuthorLst".equals(name) ? new CommentAuthorListNode() : null;
	}
}
