/*
 * Writes one style element for each entry in the document's style list, taking its attributes and
 * children from the current Style. writeAllStyles walks the list, storing each style and its index
 * in the style and styleIndex fields before calling write, and the writeAttributes and
 * writeContent overrides read those fields. Ids come from context.getStyleId: by list index for
 * the element's own id and by stored id for references. Property blocks are written by casting the
 * given writer to PropertiesWriter2, so callers must pass one.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

import java.io.IOException;

public class StyleElementWriter extends PropertiesWriter {

	public StyleElementWriter(DocxImageSink imageSink) {
		super("style".getBytes(), imageSink);
	}

	/**
	 * Holds the current style and its list position, both set by writeAllStyles; they still point
	 * at the last style after the loop.
	 */
	Style style;
	int styleIndex;

	/**
	 * Maps type codes 0 to 3 to paragraph, character, table and numbering; any other code gives
	 * null.
	 */
	private byte[] resolveStyleType() {
		int type = style.getStyleType();
		byte[] value = null;
		if (type == 0) {
			value = DocxTags.PARAGRAPH;
		}
		if (type == 1) {
			value = DocxTags.CHARACTER;
		}
		if (type == 2) {
			value = "table".getBytes();
		}
		if (type == 3) {
			value = DocxTags.NUMBERING;
		}
		return value;
	}

	@Override
	public void writeAttributes(XmlWriter writer) throws IOException {
		if (style == null)
			return;
		writer.writeAttributeBytes(DocxTags.TYPE, resolveStyleType());
		if (style.isDefault()) {
			writer.writeAttributeBytes(DocxTags.DEFAULT, DocxTags.TRUE_VALUE);
		}
		if (style.isCustomStyle()) {
			writer.writeAttributeBytes(DocxTags.CUSTOM_STYLE, DocxTags.TRUE_VALUE);
		}
		// The id is looked up by list position, not by the style's own id, so the loop order in
		// writeAllStyles decides it.
		writer.writeAttribute(DocxTags.STYLE_ID, context.getStyleId(styleIndex));
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, OOXMLException {
		if (style == null)
			return;
		String name = style.getName();
		writer.writeStringEmptyTag(DocxTags.NAME, name);
		// A default style never gets a based-on reference. Other styles get one only when the base
		// id resolves to a non-null style id.
		if (!style.isDefault()) {
			String id = context.getStyleId(style.getBaseID());
			if (id != null) {
				writer.writeStringEmptyTag(DocxTags.BASED_ON, id);
			}
		}
		if (style instanceof ParagraphStyle) {
			int nextId = ((ParagraphStyle) style).getNextStyleId2();
			// -1 means there is no next or linked style, so that element is left out.
			if (nextId != -1) {
				String nextIdString = context.getStyleId(nextId);
				writer.writeStringEmptyTag(DocxTags.NEXT, nextIdString);
			}
		}
		if (style instanceof SpanStyle) {
			int linkedId = ((SpanStyle) style).getLinkStyleId();
			if (linkedId != -1) {
				String linkedId2 = context.getStyleId(linkedId);
				writer.writeStringEmptyTag(DocxTags.LINK, linkedId2);
			}
		}
		if (style.isUnhideWhenUsed()) {
			writer.writeBoolEmptyTag(DocxTags.HIDDEN, true);
		}
		writer.writeIntAttributeDefault(DocxTags.UI_PRIORITY, style.getNextStyleId());
		if (style.isPrimaryStyle()) {
			writer.writeBoolEmptyTag(DocxTags.SEMI_HIDDEN, true);
		}
		if (style.isSemiHidden()) {
			writer.writeBoolEmptyTag(DocxTags.UNHIDE_WHEN_USED, true);
		}
		// Written only when property 1207 is set on the style, using its boolean value.
		BooleanProperty prop = (BooleanProperty) style.getProperty(1207);
		if (prop != null) {
			writer.writeBoolEmptyTag(DocxTags.Q_FORMAT, prop.getValue());
		}
		// Each subtype writes its own property blocks after the flag elements. Every cast requires
		// writer to be a PropertiesWriter2.
		if (style instanceof ParagraphStyle) {
			ElementProperties props = ((ParagraphStyle) style).getParagraphProperties();
			((PropertiesWriter2) writer).writeProperties(props);
		}
		if (style instanceof SpanStyle) {
			ElementProperties props = ((SpanStyle) style).getSpanProperties();
			((PropertiesWriter2) writer).writeTextProperties(props);
		}
		if (style instanceof NumberingStyle) {
			((PropertiesWriter2) writer).writeProperties(((NumberingStyle) style).getParagraphProperties());
		}
		if (style instanceof TableStyle) {
			TableStyle.TableFormat format = ((TableStyle) style).getWholeTableFormat();
			// Without a whole-table format nothing below is written, not even the conditional
			// formats. Otherwise each conditional format is skipped only when it is null.
			if (format != null) {
				ElementProperties props = format.getParagraphProperties();
				((PropertiesWriter2) writer).writeProperties(props);

				props = format.getSpanProperties();
				((PropertiesWriter2) writer).writeTextProperties(props);

				// Table properties go through writeCellProperties, which uses the
				// TablePropertiesWriter.
				props = format.getTableProperties();
				((PropertiesWriter2) writer).writeCellProperties(props);

				writeTableFormat(writer, DocxTags.WHOLE_TABLE, ((TableStyle) style).getWholeTableCondFormat());
				writeTableFormat(writer, DocxTags.FIRST_ROW, ((TableStyle) style).getFirstRowFormat());
				writeTableFormat(writer, DocxTags.LAST_ROW, ((TableStyle) style).getLastRowFormat());
				writeTableFormat(writer, DocxTags.FIRST_COL, ((TableStyle) style).getFirstColumnFormat());
				writeTableFormat(writer, DocxTags.LAST_COL, ((TableStyle) style).getLastColumnFormat());

				writeTableFormat(writer, DocxTags.BAND1_VERT, ((TableStyle) style).getSecondColumnBandingFormat());
				writeTableFormat(writer, DocxTags.BAND2_VERT, ((TableStyle) style).getColumnBandingFormat());

				writeTableFormat(writer, DocxTags.BAND1_HORZ, ((TableStyle) style).getSecondRowBandingFormat());
				writeTableFormat(writer, DocxTags.BAND2_HORZ, ((TableStyle) style).getRowBandingFormat());

				// Cell format index 0 goes to NE, 1 to NW, 3 to SW and 2 to SE.
				writeTableFormat(writer, DocxTags.NE_CELL, ((TableStyle) style).getCellFormat(0));
				writeTableFormat(writer, DocxTags.NW_CELL, ((TableStyle) style).getCellFormat(1));
				writeTableFormat(writer, DocxTags.SW_CELL, ((TableStyle) style).getCellFormat(3));
				writeTableFormat(writer, DocxTags.SE_CELL, ((TableStyle) style).getCellFormat(2));
			}
		}
	}

	/**
	 * The count is read on each pass, and every iteration overwrites style and styleIndex before
	 * calling write.
	 */
	public void writeAllStyles(XmlWriter writer) throws IOException, OOXMLException {
		Styles styles = context.getDocumentProperties().getStyles();
		for (int i = 0; i < styles.getStyleCount(); i++) {
			this.style = styles.getStyleAt(i);
			this.styleIndex = i;
			write(writer);
		}
	}

	/**
	 * The parameter style shadows the field, so here it is the table format. Wraps five property
	 * groups in one TABLE_STYLE_PR element typed by element. Null groups and an empty row group
	 * are skipped, and cell properties go through writeSpacing with index -1.
	 */
	protected void writeTableFormat(XmlWriter writer, byte[] element, TableStyle.TableFormat style) throws IOException, OOXMLException {
		if (style == null)
			return;
		writer.writeOpenTagWithBytesAttribute(DocxTags.TABLE_STYLE_PR, DocxTags.TYPE, element);
		ElementProperties props;

		props = style.getParagraphProperties();
		((PropertiesWriter2) writer).writeProperties(props);

		props = style.getSpanProperties();
		((PropertiesWriter2) writer).writeTextProperties(props);

		props = style.getTableProperties();
		((PropertiesWriter2) writer).writeCellProperties(props);

		props = style.getRowProperties();
		((PropertiesWriter2) writer).writeRowProperties(props);

		props = style.getCellProperties();
		((PropertiesWriter2) writer).writeSpacing(props);

		writer.writeCloseTag(DocxTags.TABLE_STYLE_PR);
	}

}
