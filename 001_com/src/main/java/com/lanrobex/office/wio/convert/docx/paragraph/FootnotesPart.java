package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.SpanSource;

/**
 * Footnotes read their notes from the footnotes span source, and separator types report their
 * id through setFootnoteSeparatorId.
 */
public class FootnotesPart extends NotesPart {

	public FootnotesPart(DocxImageSink docxContext) {
		super(docxContext, "footnotes".getBytes(), DocxTags.FOOTNOTE);
	}

	@Override
	protected SpanSource getNoteModel() {
		return context.getDocumentProperties().getFootnotes();
	}

	@Override
	protected void setSeparatorId(int type, int id) {
		context.setFootnoteSeparatorId(type, id);
	}

}
