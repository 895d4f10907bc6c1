package com.lanrobex.office.powerpoint;

/**
 * Parser of a slide's comments part: its root element is cmLst.
 */
public class CommentsPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "cmLst".equals(name) ? new CommentListNode() : null;
	}
}
