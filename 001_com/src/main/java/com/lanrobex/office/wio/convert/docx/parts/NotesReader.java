package com.lanrobex.office.wio.convert.docx.parts;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.OptionalChildHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.BlockContainerElement;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.docmodel.PropertiedBuilder;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteProperties;

import java.io.InputStream;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

/**
 * Reader for the footnotes or the endnotes part of a docx package. Each note is read into the
 * story that the context's document is then, as one span whose properties give the note's type
 * (1500: 0 a note, 1 a separator, 2 a continuation separator, 3 a continuation notice, as
 * NotesPart writes them), and its id gets the index of that span.
 */
public class NotesReader extends DocxPart {

	protected String path;
	protected OptionalChildHandler notes;

	public NotesReader(ZipFile pkg, DocxStreamNames streamNames, DocxParseContext context, String path,
			boolean footnotes) throws Exception {
		super(pkg, streamNames, context);
		this.path = path;
		notes = new OptionalChildHandler(footnotes ? "footnotes" : "endnotes",
				new NoteHandler(footnotes ? "footnote" : "endnote", context, footnotes));
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler() {
		return notes;
	}

	@Override
	public InputStream openPartStream() throws Exception {
		return openEntry(path);
	}

	/** One footnote or endnote element; the one handler reads every note of the part. */
	static class NoteHandler extends BlockContainerElement {
		protected boolean footnote;
		protected String id;
		protected int type;

		NoteHandler(String name, DocxParseContext context, boolean footnote) {
			super(name, context);
			this.footnote = footnote;
		}

		@Override
		public void startElement(String name, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
			super.startElement(name, attributes, reader);
			id = getAttribute(attributes, "id", reader);
			String kind = getAttribute(attributes, "type", reader);
			type = "separator".equals(kind) ? 1 : "continuationSeparator".equals(kind) ? 2
					: "continuationNotice".equals(kind) ? 3 : 0;
		}

		@Override
		protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
			super.endElement(reader);
			DocxParseContext context = documentRef.get();
			// the body's footnote references take their index from getBorderId, endnote ones from
			// getFontId
			if (footnote) {
				context.getBorderId(id);
			} else {
				context.getFontId(id);
			}
			NoteProperties properties = new NoteProperties();
			properties.putProperty(1500, IntProperty.of(type));
			((PropertiedBuilder) context.getDocument()).appendProperties(properties);
		}
	}
}
