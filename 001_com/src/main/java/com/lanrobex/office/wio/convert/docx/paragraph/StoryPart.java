/*
 * Writes a story's rows inside an element named by the given tag. The constructor points the row
 * walker at the story model and fixes its offset, and writeContent then writes every row from 0 to
 * the model's length.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;

import java.io.IOException;

public class StoryPart extends TableContentWriter {

	public StoryPart(DocxImageSink docxContext, byte[] tag,
			ExtendedDocument storyModel, int offset) {
		super(docxContext, tag);
		docModel = storyModel;
		rowWalker.setDocument(storyModel);
		rowWalker.setOffset(offset);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		writeRows(writer, 0, docModel.length());
	}

}
