/*
 * Writes the main document body: any replayed unknown data, then a body element that holds every
 * row of the text document grouped by section and ends with the last section's properties.
 * writeContent calls writeBody, which walks the model one section at a time through the inherited
 * rowWalker and writeRows.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

import java.io.IOException;

public class DocumentBodyPart extends TableContentWriter {

	public DocumentBodyPart(DocxImageSink docxContext) {
		super(docxContext, "document".getBytes());
		// docModel is read once here and serves writeBody for both the row walk and the final
		// section lookup.
		docModel = context.getDocumentProperties().getTextDocument();
	}

	private void writeBody(XmlWriter writer) throws IOException,
			OOXMLException {
		rowWalker.setDocument(docModel);
		int rowCount = docModel.length();
		int cllCount = 0;
		// Each pass covers one section, which ends at i plus the value returned by
		// lastIndexOfProperty, and the next pass starts at that end. For example, if i is 0 and
		// the lookup returns 4, rows 0 to 4 are written with section end 4 and the next pass
		// begins at row 4.
		for (int i = 0; i < rowCount; i = cllCount) {
			int j = docModel.lastIndexOfProperty(i,
					ElementPropertiesType.sectionProperties);
			cllCount = i + j;
			int k = cllCount;
			rowWalker.setSectionEnd(k);
			writeRows(writer, i, k);
		}

		// last sectPr under body
		SectionPropertiesWriter w = new SectionPropertiesWriter(context);
		// The final section properties come from the last row and are written after all rows. If
		// they are missing, an AssertionError is raised.
		ElementProperties lastSection = docModel.getPropertiesAt(
				rowCount - 1, ElementPropertiesType.sectionProperties);
		if (lastSection == null) {
			// the last section should not be null.
			throw new AssertionError();
		}
		w.setProperties(lastSection);
		w.write(writer);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		// Unknown data of kind DOCUMENT_START is replayed before the body opens, but only when the
		// context reports isImportedFromDocx and default property 1 holds such data.
		if (context.isImportedFromDocx()) {
			ElementProperties paraMetadata = context.getDocumentProperties()
					.getDefaultProperties();
			if (paraMetadata != null) {
				SimpleUnknownDataProperty p = (SimpleUnknownDataProperty) paraMetadata.getProperty(1);
				if (p != null && p.getDataType() == UnknownDataTypes.DOCUMENT_START) {
					context.writeUnknownData(writer, p);
				}
			}
		}
		final byte[] body = "body".getBytes();
		writer.writeOpenTag(body);
		writeBody(writer);
		writer.writeCloseTag(body);
	}
}
