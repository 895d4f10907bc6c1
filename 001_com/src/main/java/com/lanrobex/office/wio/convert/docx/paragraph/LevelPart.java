/*
 * Writes one numbering level element from a level definition. setLevel supplies the definition and
 * index, writeAttributes puts the index on the element, and writeContent turns properties 900 to
 * 910 into child elements. A definition serves one write only, because writeContent clears it
 * afterwards. Number format codes are mapped to names through a fixed table that getNumFormat also
 * exposes.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

public class LevelPart extends PropertiesWriter {
	
	public LevelPart(DocxImageSink targetContext) {
		super(DocxTags.LEVEL, targetContext);
	}

	/**
	 * Set only through setLevel, together with the definition.
	 */
	protected int level;

	/**
	 * Indexed by format code, with 61 entries for codes 0 to 60. Codes 0 and 40 both map to
	 * decimal, and code 60 gives none, the same text that writeContent uses for -1.
	 */
	private static final byte[][] NUM_FORMAT_NAMES = {
			"decimal".getBytes(),                         //00
			"upperRoman".getBytes(),                      //01
			"lowerRoman".getBytes(),                      //02
			"upperLetter".getBytes(),                     //03
			"lowerLetter".getBytes(),                     //04
			"ordinal".getBytes(),                         //05
			"cardinalText".getBytes(),                    //06
			"ordinalText".getBytes(),                     //07
			"hex".getBytes(),                             //08
			"chicago".getBytes(),                         //09
			"ideographDigital".getBytes(),                //10
			"japaneseCounting".getBytes(),                //11
			"aiueo".getBytes(),                           //12
			"iroha".getBytes(),                           //13
			"decimalFullWidth".getBytes(),                //14
			"decimalHalfWidth".getBytes(),                //15
			"japaneseLegal".getBytes(),                   //16
			"japaneseDigitalTenThousand".getBytes(),      //17
			"decimalEnclosedCircle".getBytes(),           //18
			"decimalFullWidth2".getBytes(),               //19
			"aiueoFullWidth".getBytes(),                  //20
			"irohaFullWidth".getBytes(),                  //21
			"decimalZero".getBytes(),                     //22
			"bullet".getBytes(),                          //23
			"ganada".getBytes(),                          //24
			"chosung".getBytes(),                         //25
			"decimalEnclosedFullstop".getBytes(),         //26
			"decimalEnclosedParen".getBytes(),            //27
			"decimalEnclosedCircleChinese".getBytes(),    //28
			"ideographEnclosedCircle".getBytes(),         //29
			"ideographTraditional".getBytes(),            //30
			"ideographZodiac".getBytes(),                 //31
			"ideographZodiacTraditional".getBytes(),      //32
			"taiwaneseCounting".getBytes(),               //33
			"ideographLegalTraditional".getBytes(),       //34
			"taiwaneseCountingThousand".getBytes(),       //35
			"taiwaneseDigital".getBytes(),                //36
			"chineseCounting".getBytes(),                 //37
			"chineseLegalSimplified".getBytes(),          //38
			"chineseCountingThousand".getBytes(),         //39
			"decimal".getBytes(),                         //40
			"koreanDigital".getBytes(),                   //41
			"koreanCounting".getBytes(),                  //42
			"koreanLegal".getBytes(),                     //43
			"koreanDigital2".getBytes(),                  //44
			"hebrew1".getBytes(),                         //45
			"arabicAlpha".getBytes(),                     //46
			"hebrew2".getBytes(),                         //47
			"arabicAbjad".getBytes(),                     //48
			"hindiVowels".getBytes(),                     //49
			"hindiConsonants".getBytes(),                 //50
			"hindiNumbers".getBytes(),                    //51
			"hindiCounting".getBytes(),                   //52
			"thaiLetters".getBytes(),                     //53
			"thaiNumbers".getBytes(),                     //54
			"thaiCounting".getBytes(),                    //55
			"vietnameseCounting".getBytes(),              //56
			"numberInDash".getBytes(),                    //57
			"russianLower".getBytes(),                    //58
			"russianUpper".getBytes(),                    //59
			"none".getBytes(),                            //60
	};


	/**
	 * Precondition: nfc lies in 0 to 60. The assert runs only when assertions are enabled;
	 * otherwise an out-of-range code throws ArrayIndexOutOfBoundsException from the array access.
	 */
	public static byte[] getNumFormat(int nfc) {
		assert nfc >= 0 && nfc <= 60;
		return NUM_FORMAT_NAMES[nfc];
	}

	/**
	 * Null means there is nothing to write; writeContent resets this field to null after use.
	 */
	protected LvlDefinitionProperty definition;

	/**
	 * Must be called before each write of a level, since the previous definition is cleared after
	 * writing. A null prop makes writeContent emit no children.
	 */
	public void setLevel(LvlDefinitionProperty prop, int level) {
		definition = prop;
		this.level = level;
	}

	@Override
	public void writeAttributes(XmlWriter writer) throws IOException {
		// The index is written as decimal text, so level 3 becomes the attribute value "3".
		final byte[] idBytes = String.valueOf(level).getBytes();
		writer.writeAttributeBytes(DocxTags.LEVEL_INDEX, idBytes);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		if (definition != null) {
			ElementProperties properties = definition.getProperties();
			// start
			IntProperty start = (IntProperty) properties
					.getProperty(900);
			// The start value is written only when property 900 exists; no default is put in its
			// place.
			if (start != null) {
				final int startValue = start.getValue();
				writer.writeIntAttributeDefault(DocxTags.START, startValue);
			}

			// nfc
			IntProperty numFormatCode = (IntProperty) properties
					.getProperty(902);
			if (numFormatCode != null) {
				final int nfc = numFormatCode.getValue();
				// Code -1 writes none, and codes inside the table use its name, so 23 gives
				// bullet. Any other code, such as 61 or -2, writes no number format child at all.
				if (nfc == -1) {
					// none
					writer.writeBytesEmptyTag(DocxTags.NUMBER_FORMAT, "none"
							.getBytes());
				} else if (nfc >= 0 && nfc < NUM_FORMAT_NAMES.length) {
					writer.writeBytesEmptyTag(DocxTags.NUMBER_FORMAT,
							NUM_FORMAT_NAMES[nfc]);
				}
			}

			IntProperty rsid = (IntProperty) properties
					.getProperty(903);
			// The value of property 903 becomes the level restart attribute.
			if (rsid != null) {
				writer.writeIntAttributeDefault(DocxTags.LEVEL_RESTART, rsid.getValue());
			}

			IntProperty tabSet = (IntProperty) properties
					.getProperty(904);
			// Property 904 holds a style index, which the context turns into a style id string
			// before it is written as the paragraph style.
			if (tabSet != null) {
				String tab = context.getStyleId(tabSet.getValue());
				writer.writeStringEmptyTag(DocxTags.PARAGRAPH_STYLE, tab);
			}

			BooleanProperty lvlRestart = (BooleanProperty) properties
					.getProperty(905);
			if (lvlRestart != null) {
				writer.writeBoolEmptyTag(DocxTags.LEGAL_NUMBERING, lvlRestart.getValue());
			}

			IntProperty alignment = (IntProperty) properties
					.getProperty(906);
			// Suffix codes are 0 for tab, 1 for space and 2 for nothing; any other code falls back
			// to tab, the same as 0.
			if (alignment != null) {
				if (alignment.getValue() == 0) {
					writer.writeBytesEmptyTag(DocxTags.SUFFIX, DocxTags.TAB);
				} else if (alignment.getValue() == 1) {
					writer.writeBytesEmptyTag(DocxTags.SUFFIX, DocxTags.SPACE);
				} else if (alignment.getValue() == 2) {
					writer.writeBytesEmptyTag(DocxTags.SUFFIX, DocxTags.NOTHING);
				} else {
					writer.writeBytesEmptyTag(DocxTags.SUFFIX, DocxTags.TAB);
				}
			}

			// label
			StringProperty label = (StringProperty) properties
					.getProperty(907);
			if (label != null) {
				// The label text goes through encodeHtml before it is written as the level text
				// bytes.
				writer.writeBytesEmptyTag(DocxTags.LEVEL_TEXT, XmlWriter.encodeHtml(label.getValue()));
			}

			IntProperty alignPr = (IntProperty) properties
					.getProperty(908);
			// The writer must be a PropertiesWriter2, or these casts throw ClassCastException.
			// Properties 908, 909 and 910 give the level alignment, paragraph properties and run
			// properties, in that order.
			if (alignPr != null) {
				((PropertiesWriter2) writer).writeAlignment(DocxTags.LEVEL_ALIGNMENT, alignPr.getValue());
			}

			ContainerProperty ppr = (ContainerProperty) properties
					.getProperty(909);
			if (ppr != null) {
				((PropertiesWriter2) writer).writeProperties(ppr.getProperties());
			}

			ContainerProperty rpr = (ContainerProperty) properties
					.getProperty(910);
			if (rpr != null) {
				((PropertiesWriter2) writer).writeTextProperties(rpr.getProperties());
			}

			// Clearing the definition limits each setLevel to one write. A second write without a
			// new setLevel produces no children.
			definition = null;
		}
	}

}
