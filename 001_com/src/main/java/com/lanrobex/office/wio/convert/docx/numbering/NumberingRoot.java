/*
 * Root handler for the numbering element. It creates one AbstractNumbering and one
 * NumberingInstance, sharing the same context, and registers them for abstractNum and num children
 * under namespace id -1.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.util.HashMap;

public class NumberingRoot extends NamespaceDispatcher {

	public NumberingRoot(DocxParseContext context) {
		super("numbering");
		
		HashMap<String, ElementHandler> map = new HashMap<String, ElementHandler>();
		
		map.put("abstractNum", new AbstractNumbering(context));
		map.put("num", new NumberingInstance(context));
		
		handlers.put(-1, map);
	}
}
