/*
 * Sets up a part whose root is a holder element around one relationship reference. The entry path
 * is looked up by index in the stream names, and the root handler is a RelationshipHolder built
 * from the given holder name, element name and context.
 */
package com.lanrobex.office.wio.convert.docx.relationship;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class RelationshipPart extends DocxPart {
	
	protected RelationshipHolder relationship;
	protected int index;

	public RelationshipPart(ZipFile zip, DocxStreamNames names,
			DocxParseContext context, String holderName, String realName,
			int idx) throws Exception {
		super(zip, names, context);
		
		relationship = new RelationshipHolder(holderName, realName, context);
		index = idx;
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler() {
		return relationship;
	}

	@Override
	public InputStream openPartStream() throws Exception {
		// The stored index selects the stream name; a null name gives a null stream and no entry
		// is opened.
		String path = streamNames.getStreamName(index);
		return (path != null) ? openEntry(path) : null;
	}
}
