/*
 * Writes the font table: one font element per font in the document model, built from numbered font
 * properties. Each element holds the name, an optional alternate name, panose, charset, family, a
 * not-TrueType flag and pitch. The signature and any copied unknown font data are written only
 * when a pitch property is present. The constructor registers the r and w namespaces, with w as
 * the element namespace.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

public class FontTablePart extends NamespacedWriter {

	public FontTablePart(DocxImageSink docxContext) {
		super(DocxTags.FONTS);
		context = docxContext;
		namespaces = new LinkedList<XMLNamespace>();

		namespaces.add(new XMLNamespace("r",
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships"));

		namespace = new XMLNamespace("w",
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(namespace);
	}

	/**
	 * Supplies the document model and, when present, the importer whose source file holds the
	 * copied font data.
	 */
	protected DocxImageSink context;

	@Override
	public void writeContent(XmlWriter writer) throws IOException {
		DocumentModel docModel = context.getDocumentProperties();
		// font declarations.
		for (int i = 0, size = docModel.getWidth(); i < size; ++i) {
			ElementProperties properties = docModel.getFontProperties(i);
			// Property 1700 holds the font name, which becomes the name attribute of the opening
			// tag. The remaining properties become child elements in the order shown.
			StringProperty fontName = (StringProperty) properties
					.getProperty(1700);
			String sName = fontName.getValue();
			writer.writeOpenTagWithAttribute(DocxTags.FONT, DocxTags.NAME, sName);
			fontName = (StringProperty) properties
					.getProperty(1706);
			// Property 1706 is encoded as UTF-8 bytes and written as the alternate name.
			if (fontName != null) {
				sName = fontName.getValue();
				final byte[] altName = sName.getBytes("UTF-8");
				writer.writeBytesEmptyTag(DocxTags.ALT_NAME, altName);
			}
			PanoseProperty panoseProp = (PanoseProperty) properties
					.getProperty(1704);
			if (panoseProp != null) {
				byte[] panose = panoseProp.getValue();
				// Ten panose bytes become twenty characters. Byte j contributes the first two
				// bytes returned by toHexByte, placed at positions 2j and 2j+1, so byte 3 fills
				// positions 6 and 7.
				byte[] panoseChars = new byte[20];
				for (int j = 0; j < 10; ++j) {
					byte[] sHex = PropertiesWriter2.toHexByte(panose[j]);
					panoseChars[2 * j            ] = sHex[0];
					panoseChars[2 * j + 1]        = sHex[1];
				}
				writer.writeBytesEmptyTag(DocxTags.PANOSE, panoseChars);
			}

			IntProperty charsetValue = (IntProperty) properties
					.getProperty(1703);
			if (charsetValue != null) {
				// Only the low eight bits of the charset integer are kept, so a value of 0x1CC is
				// written as the hex form of 0xCC.
				byte value = (byte) (charsetValue.getValue() & 0xFF);
				byte[] charsetString = PropertiesWriter2.toHexByte(value);
				writer.writeBytesEmptyTag(DocxTags.CHARSET, charsetString);
			}

			int familyValue = ((IntProperty) properties
					.getProperty(1702)).getValue();
			String sFamily;
			// Family codes 1 to 5 name a family; 0 and any other code give auto.
			switch (familyValue) {
			default:
				sFamily = "auto";
				break;
			case 1:
				sFamily = "roman";
				break;
			case 2:
				sFamily = "swiss";
				break;
			case 3:
				sFamily = "modern";
				break;
			case 4:
				sFamily = "script";
				break;
			case 5:
				sFamily = "decorative";
				break;
			}
			writer.writeBytesEmptyTag(DocxTags.FAMILY, sFamily.getBytes());

			BooleanProperty boolSet = (BooleanProperty) properties
					.getProperty(1701);
			// The not-TrueType flag is written only when property 1701 exists and is false. A
			// missing or true value writes nothing.
			if (boolSet != null && !boolSet.getValue()) {
				writer.writeBoolEmptyTag(DocxTags.NOT_TRUE_TYPE, true);
			}

			IntProperty pitchSet = (IntProperty) properties
					.getProperty(1707);
			if (pitchSet != null) {
				// Pitch codes 1 and 2 give fixed and variable, and any other code gives default.
				// sFamily is reused here to hold the pitch text.
				switch (pitchSet.getValue()) {
				default:
					sFamily = "default";
					break;
				case 1:
					sFamily = "fixed";
					break;
				case 2:
					sFamily = "variable";
					break;
				}
				writer.writeBytesEmptyTag(DocxTags.PITCH, sFamily.getBytes());
				FontSignatureProperty fontSiganture = (FontSignatureProperty) properties
						.getProperty(1705);
				if (fontSiganture != null) {
					FontSignatureProperty.FontSignature f = fontSiganture.getSignature();
					// The signature carries six attributes, four usb values and two csb values,
					// each turned into hex text by toHexLong, and then self-closes.
					writer.writeStartTagName(DocxTags.SIGNATURE);
					writer.writeAttributeBytes(DocxTags.USB0,
							PropertiesWriter2.toHexLong(f.usb[0]));
					writer.writeAttributeBytes(DocxTags.USB1,
							PropertiesWriter2.toHexLong(f.usb[1]));
					writer.writeAttributeBytes(DocxTags.USB2,
							PropertiesWriter2.toHexLong(f.usb[2]));
					writer.writeAttributeBytes(DocxTags.USB3,
							PropertiesWriter2.toHexLong(f.usb[3]));
					writer.writeAttributeBytes(DocxTags.CSB0,
							PropertiesWriter2.toHexLong(f.csb[0]));
					writer.writeAttributeBytes(DocxTags.CSB1,
							PropertiesWriter2.toHexLong(f.csb[1]));
					writer.writeSelfClose();
				}

				// unknown data.
				if (context.getImporter() != null) {
					UnknownDataArrayProperty unkArray = (UnknownDataArrayProperty) properties
							.getProperty(2);
					if (unkArray != null) {
						DocxImporter importer = context.getImporter();
						for (int mm = 0, sizeMM = unkArray.size(); mm < sizeMM; mm++) {
							UnknownDataElement element = (UnknownDataElement) unkArray
									.getElement(mm);
							// For the first element of kind FONT, bytes offset to offset + size
							// are copied verbatim from the importer's source file; the font's
							// element is closed below.
							if (element.getType() == UnknownDataTypes.FONT) {
								RandomAccessFile mg2003 = importer.getSourceFile();
								int offset = element.getOffset();
								int length = element.getSize();
								writer.writeBinaryXml(mg2003, offset, offset
										+ length);
								break;
							}
						}
					}
				}
			}
			// Every font element closes here. A font without a pitch property gets only the
			// children written before the pitch step.
			writer.writeCloseTag(DocxTags.FONT);
		}
	}

}
