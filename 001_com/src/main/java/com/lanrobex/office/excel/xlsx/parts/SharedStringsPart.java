/*
 * Converts the workbook's shared string table into SpreadsheetML shared strings XML. writeXml
 * builds one si element per table string into a CT_Sst tree, choosing plain text or rich text
 * runs. Run properties are read from the workbook's fonts and palette, and phonetic properties are
 * appended where present. It then sets the total and unique counts from the table and serializes
 * the tree as the sst root. The part lives under the /xl base as sharedStrings.xml.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.eio.hssf.core.StringTable;
import com.lanrobex.office.eio.hssf.record.strings.UnicodeString;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.Palette;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.opc.sml.CT_BooleanProperty;
import com.lanrobex.office.opc.sml.CT_Color;
import com.lanrobex.office.opc.sml.CT_FontName;
import com.lanrobex.office.opc.sml.CT_FontScheme;
import com.lanrobex.office.opc.sml.CT_FontSize;
import com.lanrobex.office.opc.sml.CT_IntProperty;
import com.lanrobex.office.opc.sml.CT_PhoneticPr;
import com.lanrobex.office.opc.sml.CT_RElt;
import com.lanrobex.office.opc.sml.CT_RPrElt;
import com.lanrobex.office.opc.sml.CT_Rst;
import com.lanrobex.office.opc.sml.CT_Sst;
import com.lanrobex.office.opc.sml.CT_UnderlineProperty;
import com.lanrobex.office.opc.xsd.stringType;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class SharedStringsPart extends Part {
	/**
	 * Source of the string table, of fonts by index, and of the palette used for run colors.
	 */
	private PictureTable workbook;
	private StringTable stringTable;

	/**
	 * Root element that buildStrings appends to; it is created only once, in the constructor.
	 */
	private CT_Sst sst;

	public SharedStringsPart(PictureTable workbook) {
		setBaseUri("/xl");
		this.workbook = workbook;
		this.stringTable = this.workbook.getWorkbookRecords().getSharedStringTable();

		sst = new CT_Sst();
	}

	/**
	 * IllegalArgument, IllegalState and IO failures are printed and swallowed. Other runtime
	 * exceptions, such as a bad substring range, still propagate.
	 */
	public void writeXml(XmlSerializer serializer) {
		try {
			writeDocument(serializer);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void writeDocument(XmlSerializer serializer)
			throws IllegalArgumentException, IllegalStateException, IOException {
		buildStrings();

		// Counts come from the string table itself, not from the number of si elements built.
		sst.count = (long) (stringTable.getCount());
		sst.uniqueCount = (long) (stringTable.getUniqueCount());
		serializer.startDocument("UTF-8", true);
		sst.serialize(sst, serializer, "sst");
		serializer.endDocument();
	}

	/**
	 * Strings are added in table order, so each si element's position matches the string's index
	 * in the table. A null list leaves sst without children.
	 */
	private void buildStrings() {
		List<UnicodeString> group = this.stringTable.getStrings();

		if (group != null) {
			for (int i = 0; i < group.size(); i++) {
				CT_Rst rst = new CT_Rst();
				rst.setTagName("si");
				sst.addMember(rst);

				UnicodeString str = group.get(i);

				// Formatted strings become r runs; otherwise a single t element holds the whole
				// text.
				if (str.hasFormatting()) {
					addRichText(rst, str);
				} else {
					addPlainText(rst, str);
				}
				
				// Phonetic properties are appended after the text or runs of the same si.
				if (str.hasPhonetic()) {
				 	addPhonetic(rst, str);
				}
			}
		}
	}

	/**
	 * Splits the text at each run's character position. For "Hello World" with runs at 3 and 6, it
	 * emits an unformatted run for [0,3), a run for [3,6) with the first run's font, and a run for
	 * [6,11) with the second run's font. A null or empty run list adds nothing, leaving the si
	 * with no text.
	 */
	private void addRichText(CT_Rst rst, UnicodeString str) {
		if (str != null) {
			List<UnicodeString.FormatRun> runs = str.getFormatRuns();
			if (runs != null && runs.size() != 0) {
				short startPost = runs.get(0).getCharacterPos();

				// text before the first formatting run goes into a run without properties
				if (startPost != 0) {
					CT_RElt emptyRun = new CT_RElt();
					emptyRun.setTagName("r");
					rst.addMember(emptyRun);
					addRunText(emptyRun, str, 0, startPost);
				}

				for (int i = 0; i < runs.size(); i++) {
					CT_RElt run = new CT_RElt();
					run.setTagName("r");
					rst.addMember(run);

					UnicodeString.FormatRun curRun = runs.get(i);
					addRunProperties(run, curRun, str, rst);

					short curStartPos = curRun.getCharacterPos();
					int nextStartPos;
					if (i != runs.size() - 1) {
						nextStartPos = runs.get(i + 1).getCharacterPos();

						addRunText(run, str, curStartPos, nextStartPos);
					} else {
						// The last run extends to the end of the string.
						nextStartPos = str.getString().length();
						addRunText(run, str, curStartPos, nextStartPos);
					}
				}
			}
		}
	}

	private void addPlainText(CT_Rst rst, UnicodeString str) {
		stringType plainText = new stringType();
		plainText.setTagName("t");
		plainText.unnamed = str.getString();
		rst.addMember(plainText);
	}

	private void addRunText(CT_RElt run, UnicodeString str, int st, int et) {
		stringType tmpStr = new stringType();
		tmpStr.setTagName("t");
		// Positions must be ascending and within the string, or substring throws
		// StringIndexOutOfBoundsException.
		tmpStr.unnamed = str.getString().substring(st, et);

		run.addMember(tmpStr);
	}

	/**
	 * Adds an rPr whose children follow a fixed order: rFont, charset, family, the b, i, strike,
	 * outline and shadow flags, color, sz, u and scheme. Font name, charset, family and size are
	 * always written; the others only when set.
	 */
	private void addRunProperties(CT_RElt run, UnicodeString.FormatRun curRun, UnicodeString str,
			CT_Rst rst) {
		if (curRun != null) {
			CT_RPrElt properties = new CT_RPrElt();
			properties.setTagName("rPr");
			run.addMember(properties);

			short font = curRun.getFontIndex();
			Font runProperty = this.workbook.getFontAt(font);

			CT_FontName rFont = new CT_FontName();
			rFont.setTagName("rFont");
			rFont.val = runProperty.getFontName();
			properties.addMember(rFont);

			int charset = runProperty.getCharset();
			CT_IntProperty charsetPr = new CT_IntProperty();
			charsetPr.setTagName("charset");
			charsetPr.val = charset;
			properties.addMember(charsetPr);

			int family = runProperty.getFamily();
			CT_IntProperty familyPr = new CT_IntProperty();
			familyPr.setTagName("family");
			familyPr.val = family;
			properties.addMember(familyPr);

			// Only a weight of exactly 700 counts as bold; any other weight adds no b element.
			if (runProperty.getBoldWeight() == 700) {
				CT_BooleanProperty boldPr = new CT_BooleanProperty();
				boldPr.setTagName("b");
				properties.addMember(boldPr);
			}

			if (runProperty.isItalic()) {
				CT_BooleanProperty boldPr = new CT_BooleanProperty();
				boldPr.setTagName("i");
				properties.addMember(boldPr);
			}

			if (runProperty.isStrikeout()) {
				CT_BooleanProperty boldPr = new CT_BooleanProperty();
				boldPr.setTagName("strike");
				properties.addMember(boldPr);
			}

			if (runProperty.isOutline()) {
				CT_BooleanProperty boldPr = new CT_BooleanProperty();
				boldPr.setTagName("outline");
				properties.addMember(boldPr);
			}

			if (runProperty.isShadow()) {
				CT_BooleanProperty boldPr = new CT_BooleanProperty();
				boldPr.setTagName("shadow");
				properties.addMember(boldPr);
			}

			short colorId = runProperty.getColorIndex();

			// Color index 0 writes no color element. Integer.toHexString gives lowercase hex
			// without leading zeros, so rgb can have fewer than eight digits.
			if (colorId != 0) {
				Palette palette = this.workbook.getPalette();

				CT_Color color = new CT_Color();
				color.setTagName("color");

				int rgbInt = HSSFColor.ColorToInt(palette.getColor(colorId));
				String rgbStr = Integer.toHexString(rgbInt);
				color.rgb = rgbStr;

				properties.addMember(color);
			}

			CT_FontSize sz = new CT_FontSize();
			sz.setTagName("sz");
			sz.val = (double) (runProperty.getFontSize());
			properties.addMember(sz);

			byte underline = runProperty.getUnderline();
			if (underline != 0) {
				CT_UnderlineProperty u = new CT_UnderlineProperty();
				u.setTagName("u");

				// Codes 1, 2, 33 and 34 map to single, double, singleAccounting and
				// doubleAccounting. Any other nonzero code still adds a u element but assigns no
				// val here.
				if (underline == 1) {
					u.val = "single";
				} else if (underline == 2) {
					u.val = "double";
				} else if (underline == 33) {
					u.val = "singleAccounting";
				} else if (underline == 34) {
					u.val = "doubleAccounting";
				}

				properties.addMember(u);
			}

			short fontScheme = runProperty.getScheme();

			if (fontScheme != 0) {
				CT_FontScheme scheme = new CT_FontScheme();
				scheme.setTagName("scheme");

				// 1 maps to major and 2 to minor. Any other nonzero value adds a scheme element
				// without assigning val.
				if (fontScheme == 1) {
					scheme.val = "major";
				} else if (fontScheme == 2) {
					scheme.val = "minor";
				}

				properties.addMember(scheme);
			}
		}
	}

	private void addPhonetic(CT_Rst rst, UnicodeString str) {
		if (str != null) {
			UnicodeString.PhoneticData phone = str.getPhoneticData();
			if (phone != null) {
				CT_PhoneticPr phoneProp = new CT_PhoneticPr();
				phoneProp.setTagName("phoneticPr");
				phoneProp.fontId = (long) (phone.getFontIndex());

				String phoneTypeStr = phone.getPhoneticType();
				// A null or empty phonetic type is written as noConversion.
				if (phoneTypeStr != null && !phoneTypeStr.isEmpty()) {
					phoneProp.type = phoneTypeStr;
				} else {
					phoneProp.type = "noConversion";
				}

				rst.addMember(phoneProp);
			}
		}
	}

	@Override
	public String getFileName() {
		return "sharedStrings.xml";
	}

	@Override
	public String getRelationshipType() {
		// Resolved by name, so it relies on the "sharedStrings" key in RelationshipTypes.
		return RelationshipTypes.getUri("sharedStrings");
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml";
	}
}
