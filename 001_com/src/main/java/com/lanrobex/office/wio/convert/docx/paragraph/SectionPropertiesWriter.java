/*
 * Writes a section's layout as a sectPr element from an ElementProperties set keyed by numeric
 * ids. writeContent emits, in this order, header and footer references, footnote and endnote
 * settings, section type, page size, margins, page number start, columns and title page. Each
 * header or footer index is passed to the inherited context to obtain its relationship id.
 * setProperties must precede each writeContent, which clears the set at the end; with no set, no
 * children are written.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;

import java.io.IOException;

public class SectionPropertiesWriter extends PropertiesWriter {

	public SectionPropertiesWriter(DocxImageSink sink) {
		super("sectPr".getBytes(), sink);
	}

	/**
	 * Set by setProperties and cleared at the end of each writeContent.
	 */
	protected ElementProperties properties;

	/**
	 * Writes one reference tag with a type attribute and an id attribute in the relationships
	 * namespace. That namespace is looked up by its URI on the writer, so the writer must already
	 * know it.
	 */
	private void writeRelationship(XmlWriter rs, byte[] tag, byte[] key,
			String refId) throws IOException {
		rs.writeStartTagName(tag);

		rs.writeAttributeBytes(DocxTags.TYPE, key);
		rs.writeNamespacedAttribute(
				rs.lookupNamespace("http://schemas.openxmlformats.org/officeDocument/2006/relationships"),
				DocxTags.RELATIONSHIP_ID, refId.getBytes());
		rs.writeSelfClose();
	}

	/**
	 * Maps codes 0 to 3 to note position names; any other code gives null, which
	 * writeNoteProperties replaces with the default's name.
	 */
	protected byte[] sectionTypeName(int code) {
		byte[] name = null;
		switch (code) {
		case 0:
			name = DocxTags.DOC_END;
			break;
		case 1:
			name = DocxTags.SECTION_END;
			break;
		case 2:
			name = DocxTags.PAGE_BOTTOM;
			break;
		case 3:
			name = DocxTags.BENEATH_TEXT;
			break;
		}
		return name;
	}

	public void setProperties(ElementProperties properties) {
		this.properties = properties;
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		if (properties == null) {
			return;
		}

		// Header references are 0x13F for default, 0x141 for first and 0x140 for even. Each value
		// is an index that the sink turns into a relationship id.
		IntProperty intProperty = (IntProperty) properties.getProperty(0x13F);
		if (intProperty != null) {
			int index = intProperty.getValue();
			
			// addHeaderPart turns the stored index into the id written below, and it is called
			// once for each header reference present.
			String id = context.addHeaderPart(index);
			writeRelationship(writer, DocxTags.HEADER_REFERENCE, DocxTags.DEFAULT, id);
		}

		intProperty = (IntProperty) properties.getProperty(0x141);
		if (intProperty != null) {

			int index = intProperty.getValue();
			String id = context.addHeaderPart(index);
			writeRelationship(writer, DocxTags.HEADER_REFERENCE, DocxTags.FIRST, id);
		}
		intProperty = (IntProperty) properties.getProperty(0x140);
		if (intProperty != null) {
			int index = intProperty.getValue();
			String id = context.addHeaderPart(index);
			writeRelationship(writer, DocxTags.HEADER_REFERENCE, DocxTags.EVEN, id);
		}

		// Footer ids run 0x142 for default, 0x144 for first and 0x143 for even, which differs from
		// the header order, where first is 0x141.
		intProperty = (IntProperty) properties.getProperty(0x142);
		if (intProperty != null) {
			int index = intProperty.getValue();
			String id = context.addFooterPart(index);
			writeRelationship(writer, DocxTags.FOOTER_REFERENCE, DocxTags.DEFAULT, id);
		}
		intProperty = (IntProperty) properties.getProperty(0x144);
		if (intProperty != null) {
			int index = intProperty.getValue();
			String id = context.addFooterPart(index);
			writeRelationship(writer, DocxTags.FOOTER_REFERENCE, DocxTags.FIRST, id);
		}
		intProperty = (IntProperty) properties.getProperty(0x143);
		if (intProperty != null) {
			int index = intProperty.getValue();
			String id = context.addFooterPart(index);
			writeRelationship(writer, DocxTags.FOOTER_REFERENCE, DocxTags.EVEN, id);
		}

		// Footnotes use default position 0 and format 0, and endnotes use position 3 and format 2;
		// values equal to these defaults are left out of the output.
		NoteDefinitionProperty ndp = (NoteDefinitionProperty) properties
				.getProperty(0x13B);
		if (ndp != null) {
			writeNoteProperties(DocxTags.FOOTNOTE_PROPERTIES, writer, ndp, 0, 0);
		}
		ndp = (NoteDefinitionProperty) properties.getProperty(0x13C);
		if (ndp != null) {
			writeNoteProperties(DocxTags.ENDNOTE_PR, writer, ndp, 3, 2);
		}

		// Property 300 gives the section break: 0 is next page, 1 next column, 2 continuous, 3
		// even page and 4 odd page; unknown values also give next page.
		intProperty = (IntProperty) properties.getProperty(300);
		if (intProperty != null) {
			byte[] name;
			switch (intProperty.getValue()) {
			case 0:
				name = DocxTags.NEXT_PAGE;
				break;
			case 1:
				name = DocxTags.NEXT_COLUMN;
				break;
			case 2:
				name = DocxTags.CONTINUOUS;
				break;
			case 3:
				name = DocxTags.EVEN_PAGE;
				break;
			case 4:
				name = DocxTags.ODD_PAGE;
				break;
			default:
				name = DocxTags.NEXT_PAGE;
			}
			writer.writeBytesEmptyTag(DocxTags.TYPE, name);
		}

		IntProperty fEvenlySpaced = (IntProperty) properties
				.getProperty(301);
		IntProperty width = (IntProperty) properties.getProperty(303);
		IntProperty numColumn = (IntProperty) properties
				.getProperty(302);
		// Properties 303 and 302 become the page width and height, and 301 equal to 1 adds
		// landscape orientation; one page size tag is written if any of the three exists.
		if (fEvenlySpaced != null || width != null || numColumn != null) {

			writer.writeStartTagName(DocxTags.PAGE_SIZE);
			if (width != null) {
				writer.writeIntAttribute(DocxTags.WIDTH,
						width.getValue());
			}
			if (numColumn != null) {
				writer.writeIntAttribute(DocxTags.HEIGHT,
						numColumn.getValue());
			}
			if (fEvenlySpaced != null && fEvenlySpaced.getValue() == 1) {
				writer.writeAttributeBytes(DocxTags.ORIENTATION,
						DocxTags.LANDSCAPE);
			}
			writer.writeSelfClose();
		}

		IntProperty topMarginTwip = (IntProperty) properties
				.getProperty(304);

		IntProperty rightMarginTwip = (IntProperty) properties
				.getProperty(307);

		IntProperty bottomMarginTwip = (IntProperty) properties
				.getProperty(305);

		IntProperty leftMarginTwip = (IntProperty) properties
				.getProperty(306);

		IntProperty headerMarginTwip = (IntProperty) properties
				.getProperty(310);

		IntProperty footerMarginTwip = (IntProperty) properties
				.getProperty(309);

		IntProperty gutterMarginTwip = (IntProperty) properties
				.getProperty(308);

		// Top 304, bottom 305, left 306, right 307, gutter 308, footer 309 and header 310 share
		// one margin tag, written if any of them exists, with attributes in the order below.
		if (topMarginTwip != null || rightMarginTwip != null
				|| bottomMarginTwip != null || leftMarginTwip != null
				|| headerMarginTwip != null || footerMarginTwip != null
				|| gutterMarginTwip != null) {

			writer.writeStartTagName(DocxTags.PAGE_MARGIN);
			if (topMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.TOP,
						topMarginTwip.getValue());
			}
			if (rightMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.RIGHT,
						rightMarginTwip.getValue());
			}
			if (bottomMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.BOTTOM,
						bottomMarginTwip.getValue());
			}
			if (leftMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.LEFT,
						leftMarginTwip.getValue());
			}
			if (headerMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.HEADER,
						headerMarginTwip.getValue());
			}
			if (footerMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.FOOTER,
						footerMarginTwip.getValue());
			}
			if (gutterMarginTwip != null) {
				writer.writeIntAttribute(DocxTags.GUTTER,
						gutterMarginTwip.getValue());
			}
			writer.writeSelfClose();
		}
		
		// Property 311 gives the starting page number.
		intProperty = (IntProperty) properties.getProperty(311);
		if(intProperty != null){
			writer.writeStartTagName(DocxTags.PAGE_NUMBER_TYPE);	
			writer.writeIntAttribute(DocxTags.START, intProperty.getValue());
			writer.writeSelfClose();
		}
		
		IntProperty flag = (IntProperty) properties.getProperty(312);
		IntProperty sectionGrid = (IntProperty) properties.getProperty(313);
		BooleanProperty hasTitle = (BooleanProperty) properties.getProperty(314);
		BooleanProperty rtl = (BooleanProperty) properties.getProperty(318);
		ColumnsProperty colProps = (ColumnsProperty) properties.getProperty(317);
		
		// The columns tag takes its attributes from 318 (equal width), 313 (space), 312 (count)
		// and 314 (separator), in that order; property 317 adds one child column per element.
		if(flag != null
				|| sectionGrid != null
				|| hasTitle != null
				|| rtl != null
				|| colProps != null){
			writer.writeStartTagName(DocxTags.COLUMNS);
			if(rtl != null){
				writer.writeBoolAttribute(DocxTags.EQUAL_WIDTH, rtl.getValue());
			}
			if(sectionGrid != null){
				writer.writeIntAttribute(DocxTags.SPACE, sectionGrid.getValue());
			}
			if(flag != null){
				writer.writeIntAttribute(DocxTags.NUM, flag.getValue());
			}
			if(hasTitle != null){
				writer.writeBoolAttribute(DocxTags.COLUMN_SEPARATOR, hasTitle.getValue());
			}
			// With a column list, the start tag is closed and the children are written, followed
			// by a separate close tag; without one the tag self-closes. A width of -1 and a space
			// of 0 are omitted, so a column with width 4000 and space 0 writes only its width.
			if(colProps != null){
				writer.writeOpenTagEnd();
				int cnt = colProps.size();
				for(int i = 0; i < cnt; ++i){
					ColumnElement ce = (ColumnElement) colProps.getElement(i);
					writer.writeStartTagName(DocxTags.COLUMN);
					if(ce.getWidth() != -1){
						writer.writeIntAttribute(DocxTags.WIDTH, ce.getWidth());
					}
					if(ce.getSpaceBeforeFollowingColumn() != 0){
						writer.writeIntAttribute(DocxTags.SPACE, ce.getSpaceBeforeFollowingColumn());
					}
					writer.writeSelfClose();
				}
				writer.writeCloseTag(DocxTags.COLUMNS);
			} else {
				writer.writeSelfClose();
			}
		}

		BooleanProperty dBooleanProperty = (BooleanProperty) properties
				.getProperty(325);

		// Only a true value writes the title page tag; false writes nothing rather than an off
		// value.
		if (dBooleanProperty != null) {
			if (dBooleanProperty.getValue()) {
				writer.writeStartTagName(DocxTags.TITLE_PAGE);
				writer.writeSelfClose();
			}
		}

		properties = null;
	}

	/**
	 * Always writes the open and close tag, even when every child is omitted. A position that
	 * differs from the default is named by sectionTypeName, falling back to the default's name for
	 * unknown codes: an endnote with position 7 writes the name for 3. A format that differs from
	 * the default is named by LevelPart.getNumFormat, and a start number other than 1 is written.
	 * Restart types 1 and 2 map to each section and each page, and any other nonzero value maps to
	 * continuous.
	 */
	protected void writeNoteProperties(byte[] tag, XmlWriter writer,
			NoteDefinitionProperty ndp, int position, int nfc)
			throws IOException {
		writer.writeOpenTag(tag);
		// position
		int noSetPos = ndp.getPos();
		if (noSetPos != position) {

			byte[] value = sectionTypeName(ndp.getPos());
			if (value == null) {
				value = sectionTypeName(position);
			}
			writer.writeBytesEmptyTag(DocxTags.POS, value);
		}
		// numbering format
		int nfcValue = ndp.getNumberingFormat();
		if (nfcValue != nfc) {
			byte[] numFormat = LevelPart.getNumFormat(nfcValue);
			writer.writeBytesEmptyTag(DocxTags.NUM_FORMAT, numFormat);
		}
		int startNumber= ndp.getStartNumber();
		if(startNumber != 1){
			writer.writeIntAttributeDefault(DocxTags.NUM_START, startNumber);
		}
		// numbering restart
		int restartType = ndp.getRestartType();
		if (restartType != 0) {
			switch (restartType) {
			case 1:
				writer.writeBytesEmptyTag(DocxTags.NUM_RESTART, DocxTags.EACH_SECTION);
				break;
			case 2:
				writer.writeBytesEmptyTag(DocxTags.NUM_RESTART, DocxTags.EACH_PAGE);
				break;
			default:
				writer.writeBytesEmptyTag(DocxTags.NUM_RESTART, DocxTags.CONTINUOUS);
				break;
			}
		}
		
		writer.writeCloseTag(tag);
	}

}
