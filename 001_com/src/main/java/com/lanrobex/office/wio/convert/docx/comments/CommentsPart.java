package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.OptionalChildHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

/**
 * Handler for the comments root element; each child comment is read by a CommentHandler.
 */
public class CommentsPart extends OptionalChildHandler {

	/**
	 * A single CommentHandler instance is shared by every comment child of the list.
	 */
	public CommentsPart(DocxParseContext document) {
		super("comments", new CommentHandler(document));
	}

}
