/*
 * Opens the comments stream of a docx archive and parses it with a CommentsPart root handler,
 * whose comment handler writes into the DocxParseContext given to the constructor.
 */
package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.MainPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Reader for the comments stream of a docx archive; returns no stream when the archive has none.
 */
public class CommentsReader extends MainPart {

	/**
	 * Built once in the constructor and returned by each call to createRootHandler.
	 */
	protected CommentsPart commentsPart;
	
	public CommentsReader(ZipFile archive, DocxStreamNames names, DocxParseContext document) throws Exception {
		super(archive, names, document);
		commentsPart = new CommentsPart(document);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler() {
		return commentsPart;
	}
	
	@Override
	public InputStream openPartStream() throws Exception {
		// When the stream names give no comments path, null is returned and no entry is opened, so
		// an archive without comments yields no stream.
		final String path = streamNames.getCommentsPathById();
		return path != null ? openEntry(path) : null;
	}
	

}
