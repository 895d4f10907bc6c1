/*
 * Writes a notes part. Subclasses supply the notes span source, the element tag, and where
 * separator ids are reported. writeContent emits one element per span with type and id attributes,
 * then writes that span's rows through the inherited rowWalker and writeRows.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.io.IOException;

public abstract class NotesPart extends TableContentWriter {

	public NotesPart(DocxImageSink docxContext, byte[] tag, byte[] nt) {
		super(docxContext, tag);
		noteTag = nt;
	}

	/**
	 * The tag of each note element, given by the subclass; EndnotesPart passes the endnote tag.
	 */
	protected byte[] noteTag;

	protected abstract void setSeparatorId(int type, int id);

	protected abstract SpanSource getNoteModel();
	
	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		SpanSource footNotes = getNoteModel();
		int size = footNotes.count();
		int offset = 0;
		// An empty span source emits no note elements. Each pass points both rowWalker and
		// docModel at the current note before its rows are written.
		for (int i = 0; i < size; ++i) {
			ElementProperties properties = footNotes.getSpanProperties(i);
			ExtendedDocument foot = footNotes.getSpan(i);
			rowWalker.setDocument(foot);
			docModel = foot;
			// The offset is the total length of all earlier notes. Notes of length 5 and 3 get
			// offsets 0 and 5, and the running sum then reaches 8.
			rowWalker.setOffset(offset);
			writer.writeStartTagName(noteTag);
			if (properties != null) {
				IntProperty type = (IntProperty) properties
						.getProperty(1500);
				if (type != null) {
					int typeValue = type.getValue();
					// Types 1 to 3 set the type attribute and report (type, index) through
					// setSeparatorId. Any other value, or a missing type, gives a plain note.
					switch (typeValue) {
					case 1:
						writer.writeAttributeBytes(DocxTags.TYPE,
								DocxTags.SEPARATOR);
						setSeparatorId(1, i);
						break;
					case 2:
						writer.writeAttributeBytes(DocxTags.TYPE,
								DocxTags.CONTINUATION_SEPARATOR);
						setSeparatorId(2, i);
						break;
					case 3:
						writer.writeAttributeBytes(DocxTags.TYPE,
								DocxTags.CONTINUATION_NOTICE);
						setSeparatorId(3, i);
						break;
					default:
						break;
					}
				}
			}
			// The id is the span index i. It is written after any type attribute and must come
			// before writeOpenTagEnd ends the start tag.
			writer.writeIntAttribute(DocxTags.ID, i);
			writer.writeOpenTagEnd();
			// note content.
			final int footNoteSize = foot.length();
			writeRows(writer, 0, footNoteSize);
			offset += footNoteSize;
			writer.writeCloseTag(noteTag);
		}
	}
}
