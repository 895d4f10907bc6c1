/*
 * Handler for a holder element with a single child, which is parsed by a RelationshipRef named
 * realName that records the relationship.
 */
package com.lanrobex.office.wio.convert.docx.relationship;

import com.lanrobex.office.OOXML.SingleChildHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

public class RelationshipHolder extends SingleChildHandler {

	public RelationshipHolder(String holderName, String realName,
			DocxParseContext context) {
		super(holderName, new RelationshipRef(realName, context));
	}
}
