package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.SpanSource;

/**
 * Endnotes read their notes from the endnotes span source, and separator types report their id
 * through setEndnoteSeparatorId.
 */
public class EndnotesPart extends NotesPart {

	public EndnotesPart(DocxImageSink docxContext) {
		super(docxContext, "endnotes".getBytes(), DocxTags.ENDNOTE);
	}

	@Override
	protected SpanSource getNoteModel() {
		return context.getDocumentProperties().getEndnotes();
	}

	@Override
	protected void setSeparatorId(int type, int id) {
		context.setEndnoteSeparatorId(type, id);
	}

}
