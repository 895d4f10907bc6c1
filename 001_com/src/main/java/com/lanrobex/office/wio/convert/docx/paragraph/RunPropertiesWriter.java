/*
 * Writes a run's character formatting as an rPr element from an ElementProperties set, looking up
 * each setting by a fixed numeric id. setProperties must be called before each writeContent.
 * writeContent reads the set in a fixed order, so tags appear in the order of the steps below, and
 * it clears the field at the end so each set is written once. Boolean, color, border and shading
 * output goes through PropertiesWriter2, so the writer passed in must be of that type. Style ids
 * and font names come from the inherited context.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemeFontProperty;

import java.io.IOException;

public class RunPropertiesWriter extends PropertiesWriter {
	/**
	 * The set the next writeContent call reads; while it is null, writeContent writes no child
	 * tags.
	 */
	protected ElementProperties properties;
	int counter = 0;

	public void setProperties(ElementProperties properties) {
		this.properties = properties;
	}

	public RunPropertiesWriter(DocxImageSink docxImageSink) {
		super("rPr".getBytes(), docxImageSink);
	}

	@Override
	public void writeContent(XmlWriter writer2) throws IOException,
			OOXMLException {
		// With nothing set the rPr body stays empty; the helpers below dereference properties and
		// assume it is non-null.
		if (properties == null) {
			return;
		}
		// Property 0 holds a style index, which the sink maps to the style id written as the
		// value.
		IntProperty intProperty = (IntProperty) properties.getProperty(0);
		if (intProperty != null) {
			String name = context.getStyleId(intProperty.getValue());
			writer2.writeStringEmptyTag(DocxTags.RUN_STYLE, name);
		}

		// Fonts are written right after the run style and before the on/off toggles, which fixes
		// their place in the output.
		writeFonts(writer2);
		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.BOLD, properties,
				105, false);
		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.ITALIC, properties,
				104, false);
		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.CAPS, properties, 128,
				false);
		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.SMALL_CAPS, properties, 127,
				false);
		// Property 114 picks the strike mode: 0 writes both strike and double strike as off, 1
		// turns on strike, 2 turns on double strike, and any other value writes nothing.
		intProperty = (IntProperty) properties.getProperty(114);
		if (intProperty != null) {
			if (intProperty.getValue() == 0) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.STRIKE, false);
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.DOUBLE_STRIKE, false);
			}
			if (intProperty.getValue() == 1) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.STRIKE, true);
			}
			if (intProperty.getValue() == 2) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.DOUBLE_STRIKE, true);
			}
		}
		// Property 115 picks one text effect: 0 turns outline, shadow, emboss and imprint off, 1
		// gives shadow, 2 emboss, 3 imprint, 4 outline, and 5 both shadow and outline. Any other
		// value writes nothing. Tags come out in the order the checks run, so for 5 shadow
		// precedes outline.
		intProperty = (IntProperty) properties.getProperty(115);
		if (intProperty != null) {
			if (intProperty.getValue() == 0) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.OUTLINE, false);
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.SHADOW, false);
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.EMBOSS, false);
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.IMPRINT, false);
			}
			if (intProperty.getValue() == 4) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.OUTLINE, true);
			}
			if (intProperty.getValue() == 2) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.EMBOSS, true);
			}
			if (intProperty.getValue() == 3) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.IMPRINT, true);
			}
			if (intProperty.getValue() == 1) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.SHADOW, true);
			}
			if (intProperty.getValue() == 5) {
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.SHADOW, true);
				((PropertiesWriter2) writer2).writeBoolEmptyTag(DocxTags.OUTLINE, true);
			}			
		}
		
		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.VANISH, properties, 116,
				false);

		// writeColor runs between the start tag and the self-close, so it adds its value and theme
		// attributes to this color tag.
		ColorProperty color = (ColorProperty) properties
				.getProperty(108);

		if (color != null) {
			writer2.writeStartTagName(DocxTags.COLOR);
			((PropertiesWriter2) writer2).writeColor(DocxTags.VAL, DocxTags.THEME_COLOR, DocxTags.THEME_TINT,
					DocxTags.THEME_SHADE, color);
			writer2.writeSelfClose();
		}

		// Spacing (117), width (129), position (130) and size (107) are each written only when
		// their property exists, with the stored integer passed on unchanged.
		intProperty = (IntProperty) properties.getProperty(117);
		if (intProperty != null) {
			writer2.writeIntAttributeDefault(DocxTags.SPACING,
					intProperty.getValue());
		}

		intProperty = (IntProperty) properties.getProperty(129);
		if (intProperty != null) {
			writer2.writeIntAttributeDefault(DocxTags.WIDTH, intProperty.getValue());
		}

		intProperty = (IntProperty) properties.getProperty(130);
		if (intProperty != null) {
			writer2.writeIntAttributeDefault(DocxTags.POSITION, intProperty.getValue());
		}

		intProperty = (IntProperty) properties.getProperty(107);
		if (intProperty != null) {
			writer2.writeIntAttributeDefault(DocxTags.SIZE, intProperty.getValue());
		}
		HighlightProperty hprop = (HighlightProperty) properties
				.getProperty(119);
		if (hprop != null) {
			int index = hprop.index();
			// Highlight indexes outside 0 to 16 are dropped with no tag written; for example,
			// index 6 writes red and index 0 writes none.
			if(index >= 0 && index < COLOR_NAMES.length){
				writer2.writeBytesEmptyTag(
						DocxTags.HIGHLIGHT, COLOR_NAMES[index]);
			}
		}

		// writeTextEmphasis emits the underline tag, and writeBorder gets property 120 even when
		// it is absent.
		writeTextEmphasis(writer2);
		((PropertiesWriter2) writer2).writeBorder(DocxTags.BORDER,
				(BorderProperty) properties
						.getProperty(120));

		// writeTextOutline emits the shading tag built from properties 109 to 111.
		writeTextOutline(writer2);

		// Property 112 sets vertical alignment: 0 is baseline, 1 superscript and 2 subscript; any
		// other value writes no tag.
		intProperty = (IntProperty) properties.getProperty(112);

		if (intProperty != null) {
			if (intProperty.getValue() == 0) {
				writer2.writeBytesEmptyTag(DocxTags.VERTICAL_ALIGN, DocxTags.BASELINE);
			}
			if (intProperty.getValue() == 2) {
				writer2.writeBytesEmptyTag(DocxTags.VERTICAL_ALIGN, DocxTags.SUBSCRIPT);
			}
			if (intProperty.getValue() == 1) {
				writer2.writeBytesEmptyTag(DocxTags.VERTICAL_ALIGN, DocxTags.SUPERSCRIPT);
			}
		}

		((PropertiesWriter2) writer2).writeBooleanProperty(DocxTags.RTL, properties,
				123, false);

		ContainerProperty prop = (ContainerProperty) properties
				.getProperty(138);

		if (prop != null) {
			// Revision marks come from container 138, while the date (198) and author (197) are
			// read from the outer set and may be null when passed on.
			RevisionsProperties rprops = (RevisionsProperties) prop.getProperties();
			StringProperty dateProperty = (StringProperty) properties
					.getProperty(198);
			StringProperty authorProperty = (StringProperty) properties
					.getProperty(197);
			((PropertiesWriter2) writer2).writeNamedProperties(rprops, dateProperty, authorProperty);
		}
		// Clearing the set means a second writeContent without a new setProperties writes an empty
		// body rather than repeating the same run.
		properties = null;
	}

	/**
	 * Highlight names indexed by HighlightProperty.index(); there are 17 entries, so valid indexes
	 * are 0 to 16.
	 */
	protected final static byte[][] COLOR_NAMES = { "none".getBytes(),
			"black".getBytes(), "blue".getBytes(), "cyan".getBytes(),
			"green".getBytes(), "magenta".getBytes(), "red".getBytes(),
			"yellow".getBytes(), "white".getBytes(), "darkBlue".getBytes(),
			"darkCyan".getBytes(), "darkGreen".getBytes(),
			"darkMagenta".getBytes(), "darkRed".getBytes(),
			"darkYellow".getBytes(), "darkGray".getBytes(),
			"lightGray".getBytes() };

	/**
	 * Underline style names indexed by property 106; there are 18 entries, so valid values are 0
	 * to 17.
	 */
	protected static final byte[][] BORDER_STYLE_NAMES = { "none".getBytes(),
			"single".getBytes(), "double".getBytes(), "thick".getBytes(),
			"dotted".getBytes(), "dash".getBytes(), "dotDash".getBytes(),
			"dotDotDash".getBytes(), "dashLong".getBytes(),
			"wave".getBytes(), "wavyDouble".getBytes(),
			"wavyHeavy".getBytes(), "dashDotDotHeavy".getBytes(),
			"dashDotHeavy".getBytes(), "dashedHeavy".getBytes(),
			"dashLongHeavy".getBytes(), "dottedHeavy".getBytes(),
			"words".getBytes() };

	/**
	 * Properties 100 to 103 hold the ascii, complex script, east Asian and hAnsi fonts. One rFonts
	 * tag is written if any of them is present, with its attributes in that fixed order and absent
	 * ones left out.
	 */
	protected void writeFonts(XmlWriter rs) throws IOException {
		IntProperty fontP1 = (IntProperty) properties.getProperty(100);
		IntProperty fontP2 = (IntProperty) properties.getProperty(101);
		IntProperty fontP3 = (IntProperty) properties.getProperty(102);
		IntProperty fontP4 = (IntProperty) properties.getProperty(103);

		if (fontP1 != null || fontP2 != null || fontP3 != null || fontP4 != null) {
			rs.writeStartTagName(DocxTags.RUN_FONTS);
			if (fontP1 != null) {
				writeThemeFont(rs, DocxTags.ASCII, DocxTags.ASCII_THEME, fontP1);
			}
			if (fontP2 != null) {
				writeThemeFont(rs, DocxTags.CS, DocxTags.CS_THEME, fontP2);
			}
			if (fontP3 != null) {
				writeThemeFont(rs, DocxTags.EAST_ASIA, DocxTags.EAST_ASIA_THEME, fontP3);
			}
			if (fontP4 != null) {
				writeThemeFont(rs, DocxTags.H_ANSI, DocxTags.H_ANSI_THEME, fontP4);
			}
			rs.writeSelfClose();
		}
	}

	// Writes the theme attribute when the property names a theme font, else the plain font attribute.
	private void writeThemeFont(XmlWriter rs, byte[] plainTag,
			byte[] themeTag, IntProperty prop) throws IOException {
		byte[] name = null;
		if (prop instanceof ThemeFontProperty) {
			// Theme ids 0 to 3 map to the major fonts and 4 to 7 to the minor ones; for example,
			// id 6 writes the minor ascii name into the theme attribute.
			switch (((ThemeFontProperty) prop).getThemeFontId()) {
			case 0:
				name = DocxTags.MAJOR_EAST_ASIA;
				break;
			case 1:
				name = DocxTags.MAJOR_BIDI;
				break;
			case 2:
				name = DocxTags.MAJOR_ASCII;
				break;
			case 3:
				name = DocxTags.MAJOR_H_ANSI;
				break;
			case 4:
				name = DocxTags.MINOR_EAST_ASIA;
				break;
			case 5:
				name = DocxTags.MINOR_BIDI;
				break;
			case 6:
				name = DocxTags.MINOR_ASCII;
				break;
			case 7:
				name = DocxTags.MINOR_H_ANSI;
				break;
			}
		}

		// A theme id outside 0 to 7, or a plain IntProperty, falls back to the font name from
		// the sink (the document font list).
		if (name != null) {
			rs.writeAttributeBytes(themeTag, name);
		} else {
			rs.writeAttributeBytes(plainTag,
					context.readFontNameBytes(prop.getValue()));
		}
	}

	/**
	 * Background color 110, foreground color 109 and pattern 111 are handed to writeShading as
	 * they are, and any of them may be null; properties itself must already be set.
	 */
	public void writeTextOutline(final XmlWriter writer2) throws IOException {
		ColorProperty bgColor = (ColorProperty) properties
				.getProperty(110);
		ColorProperty fgColor = (ColorProperty) properties
				.getProperty(109);
		IntProperty oprt = (IntProperty) properties
				.getProperty(111);
		((PropertiesWriter2) writer2).writeShading(DocxTags.SHADING, bgColor, fgColor, oprt);
	}

	/**
	 * An underline tag is written only when property 106 exists and lies in 0 to 17; for example,
	 * 1 writes single. Color 113, when present, is added as an attribute before the tag closes.
	 */
	public void writeTextEmphasis(final XmlWriter writer2) throws IOException {
		IntProperty intProperty = (IntProperty) properties
				.getProperty(106);
		if (intProperty != null) {
			int index = intProperty.getValue();
			if(index >= 0 && index < BORDER_STYLE_NAMES.length){
				ColorProperty color = (ColorProperty) properties
						.getProperty(113);
				writer2.writeStartTagName(DocxTags.UNDERLINE);
				writer2.writeAttributeBytes(ByteTokens.VAL,
						BORDER_STYLE_NAMES[index]);
				if (color != null) {
					((PropertiesWriter2) writer2).writeColor(DocxTags.COLOR, DocxTags.THEME_COLOR,
							DocxTags.THEME_TINT, DocxTags.THEME_SHADE, color);
				}
				writer2.writeSelfClose();
			}
		}
	}
}
