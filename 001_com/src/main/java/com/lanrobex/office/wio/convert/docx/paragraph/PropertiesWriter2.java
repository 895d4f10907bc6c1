/*
 * Turns document-model formatting into DOCX XML by extending XmlWriter with helpers for borders,
 * colors, shading, widths, alignment and table layout. Larger property groups go to sub-writers
 * built once in the constructor. Each delegating method loads its sub-writer with setProperties or
 * a similar setter, then calls write(this), so the sub-writer emits into this same stream. The
 * sub-writers are shared and keep whatever was last set on them, so every call must set all of its
 * inputs before writing, as writeSpacing does with the cell index. Integer codes from the model
 * become attribute values through the static lookup tables, and codes absent from a table are
 * skipped or written without a val attribute.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipOutputStream;

public class PropertiesWriter2 extends XmlWriter {

	/**
	 * Maps model border style codes to the names written as val. The second static block fills it,
	 * so codes such as 4 and 5 have no entry and get no val.
	 */
	static final Map<Integer, String> borderNames = new HashMap<Integer, String>();
	/**
	 * Maps model shading pattern codes to val names and is filled by the first static block. Codes
	 * with no entry make writeShading write nothing at all.
	 */
	static final Map<Integer, String> shadingNames = new HashMap<Integer, String>();
	/**
	 * Indexed directly by the alignment code: codes 0 through 4 give left, center, right, both and
	 * distribute in that order, and writeAlignment guards the bounds.
	 */
	private static final byte[][] alignNames = {
			"left".getBytes(),
			"center".getBytes(),
			"right".getBytes(),
			"both".getBytes(),
			"distribute".getBytes(),
	};

	/**
	 * Builds every sub-writer up front with the same image sink. They are reused for the life of
	 * this writer rather than recreated on each call.
	 */
	public PropertiesWriter2(ZipOutputStream out, String s, DocxImageSink imageSink) throws IOException {
		super(out, s);
		this.paragraphWriter = new PPr(imageSink);
		this.textWriter = new RunPropertiesWriter(imageSink);
		this.numberingWriter = new LevelPart(imageSink);
		this.cellWriter = new TablePropertiesWriter(imageSink);
		this.rowWriter = new TableRowPropertiesWriter(imageSink);
		this.spacingWriter = new TableCellPropertiesWriter(imageSink);
		this.tableWriter = new SectionPropertiesWriter(imageSink);
		this.linkedWriter = new PPrChange(imageSink);
		this.namedWriter = new NamedPropertiesWriter(imageSink);
		this.sectionWriter = new SectPrChangeWriter(imageSink);
	}


	/**
	 * Pairs an element tag with the border to write under it, so writeBorders can emit several
	 * sides in array order.
	 */
	public static class TaggedBorder {
		public TaggedBorder(byte[] tag, BorderProperty border) {
			this.tag = tag;
			this.border = border;
		}

		byte[] tag;
		BorderProperty border;
	}

	/**
	 * Returns two lowercase hex digits of the low byte. The & binds tighter than |, so higher bits
	 * are masked off first. OR-ing in 0xff00 fixes the string at four digits, so substring(2)
	 * keeps a zero-padded pair: 10 gives ff0a, then 0a.
	 */
	public static byte[] toHexByte(int value) {
		return Integer.toHexString(0xff00 | value & 0xff).substring(2).getBytes();
	}

	/**
	 * Returns six hex digits of the low 24 bits. The top byte is forced to ff so the string always
	 * has eight digits, then dropped: 0x00ff00 gives ff00ff00, then 00ff00.
	 */
	public static byte[] toHexRgb(int value) {
		return Integer.toHexString(0xff000000 | value).substring(2).getBytes();
	}

	/**
	 * Returns eight hex digits of all 32 bits. The 0xffffffffL mask widens the int without sign
	 * extension, and the ff prefix keeps ten digits before two are cut: -1 gives ffffffffff, then
	 * ffffffff, and 255 gives 000000ff.
	 */
	public static byte[] toHexLong(int value) {
		return Long.toHexString(0xff00000000L | 0xffffffffL & (long) value).substring(2).getBytes();
	}

	/**
	 * Out-of-range codes write nothing instead of failing on the array index; for example 3 writes
	 * both and 5 is ignored.
	 */
	public void writeAlignment(byte[] styleType, int nAlign) throws IOException {
		if (nAlign < 0 || nAlign > 4)
			return;
		writeBytesEmptyTag(styleType, alignNames[nAlign]);
	}

	/**
	 * Writes nothing when the property is unset. The cast assumes the id refers to a
	 * BooleanProperty, and its value goes with the default to writeTriStateEmptyTag.
	 */
	public void writeBooleanProperty(byte[] tag, ElementProperties object, int prop, boolean def) throws IOException {
		BooleanProperty property = (BooleanProperty) object.getPropertyIfSet(prop);
		if (property == null) {
			return;
		}
		writeTriStateEmptyTag(tag, property.getValue(), def);
	}

	public void writeBorder(byte[] tag, BorderProperty border) throws IOException {
		if (border == null)
			return;
		// The start tag stays open so the attributes below attach to it, and writeSelfClose ends
		// the element.
		writeStartTagName(tag);
		int type = border.getBorderStyle();
		// A negative or unmapped style code skips val, but the element is still written with its
		// other attributes.
		if (type >= 0 && borderNames.containsKey(type)) {
			writeAttribute(ByteTokens.VALUE, borderNames.get(type));
		}
		ColorProperty color = border.getColor();
		if (color != null) {
			writeColor(DocxTags.COLOR, DocxTags.THEME_COLOR, DocxTags.THEME_TINT, DocxTags.THEME_SHADE, color);
		}
		// A size of 4 is left out, so only other sizes carry the attribute: 8 is written, 4 is
		// not.
		if (border.getSize() != 4) {
			writeIntAttribute(DocxTags.SIZE, border.getSize());
		}
		writeSelfClose();
	}

	/**
	 * The wrapper element is written even when every border is null, which gives an empty
	 * container. Null borders are skipped one by one.
	 */
	public void writeBorders(byte[] tag, TaggedBorder[] borders) throws IOException {
		writeOpenTag(tag);
		for (int i = 0; i < borders.length; i++) {
			if (borders[i].border != null) {
				writeBorder(borders[i].tag, borders[i].border);
			}
		}
		writeCloseTag(tag);
	}

	/**
	 * Writes only attributes, so it must run between a start tag and its close. An auto color
	 * writes just the auto marker. Otherwise the RGB goes out as six hex digits, and a themed
	 * color adds its theme name plus tint and shade as two-digit hex, so tint 191 becomes bf.
	 */
	public void writeColor(byte[] tag, byte[] tagTheme, byte[] tagTint, byte[] tagShade, ColorProperty color) throws IOException {
		if (color.isAuto()) {
			writeAttributeBytes(tag, DocxTags.AUTO);
		} else {
			int rgb = color.getRgb();
			writeAttributeBytes(tag, toHexRgb(rgb));
			if (color instanceof ThemedColorProperty) {
				ThemedColorProperty themed = (ThemedColorProperty) color;
				writeAttributeBytes(tagTheme, themed.getColorName().getBytes());
				writeAttributeBytes(tagTint, toHexByte(themed.getTint()));
				writeAttributeBytes(tagShade, toHexByte(themed.getShade()));
			}
		}
	}

	/**
	 * A null level is skipped. Otherwise the level and style id are loaded into the shared
	 * numbering writer before it writes.
	 */
	public void writeNumberingLevel(LvlDefinitionProperty level, int styleId) throws IOException, OOXMLException {
		if (level == null)
			return;
		numberingWriter.setLevel(level, styleId);
		numberingWriter.write(this);
	}

	/**
	 * Writes a paragraph property block with no section or table part.
	 */
	public void writeProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props == null)
			return;
		writeParagraphProperties(props, null, null);
	}

	public void writeParagraphProperties(ElementProperties properties, ElementProperties sectionProperties,
			ElementProperties tableProperties) throws IOException, OOXMLException {
		// Returns only when all three are null. If any one is set, all three, nulls included, are
		// passed to the paragraph writer.
		if (properties == null && sectionProperties == null && tableProperties == null)
			return;
		paragraphWriter.setProperties(properties, sectionProperties, tableProperties);
		paragraphWriter.write(this);
	}

	/**
	 * Delegates to tableWriter, the SectionPropertiesWriter built in the constructor; null props
	 * write nothing.
	 */
	public void writeTableProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			tableWriter.setProperties(props);
			tableWriter.write(this);
		}
	}

	/**
	 * Nothing is written for null props, even when name or count are set.
	 */
	public void writeNamedProperties(ElementProperties props, StringProperty name, StringProperty count) throws IOException, OOXMLException {
		if (props == null)
			return;
		namedWriter.setNamedProperties(props, name, count);
		namedWriter.write(this);
	}

	/**
	 * Follows the same pattern as writeNamedProperties, loading the PPrChange writer through
	 * setRevisionInfo.
	 */
	public void writeLinkedProperties(ElementProperties props, StringProperty name, StringProperty count) throws IOException, OOXMLException {
		if (props == null)
			return;
		linkedWriter.setRevisionInfo(props, name, count);
		linkedWriter.write(this);
	}

	static {
		// Codes 0 to 25 run in sequence, the higher codes are sparse, and 65535 maps to nil.
		shadingNames.put(0, "clear");
		shadingNames.put(1, "solid");
		shadingNames.put(2, "pct5");
		shadingNames.put(3, "pct10");
		shadingNames.put(4, "pct20");
		shadingNames.put(5, "pct25");
		shadingNames.put(6, "pct30");
		shadingNames.put(7, "pct40");
		shadingNames.put(8, "pct50");
		shadingNames.put(9, "pct60");
		shadingNames.put(10, "pct70");
		shadingNames.put(11, "pct75");
		shadingNames.put(12, "pct80");
		shadingNames.put(13, "pct90");
		shadingNames.put(14, "horzStripe");
		shadingNames.put(15, "vertStripe");
		shadingNames.put(16, "reverseDiagStripe");
		shadingNames.put(17, "diagStripe");
		shadingNames.put(18, "horzCross");
		shadingNames.put(19, "diagCross");
		shadingNames.put(20, "thinHorzStripe");
		shadingNames.put(21, "thinVertStripe");
		shadingNames.put(22, "thinReverseDiagStripe");
		shadingNames.put(23, "thinDiagStripe");
		shadingNames.put(24, "thinHorzCross");
		shadingNames.put(25, "thinDiagCross");
		shadingNames.put(37, "pct12");
		shadingNames.put(38, "pct15");
		shadingNames.put(43, "pct35");
		shadingNames.put(44, "pct37");
		shadingNames.put(46, "pct45");
		shadingNames.put(49, "pct55");
		shadingNames.put(51, "pct62");
		shadingNames.put(52, "pct65");
		shadingNames.put(57, "pct85");
		shadingNames.put(58, "pct87");
		shadingNames.put(60, "pct95");
		shadingNames.put(65535, "nil");
	}


	/**
	 * Nothing is written when the pattern is null, negative or unmapped, even if colors are given:
	 * 14 writes horzStripe, 26 writes nothing. The foreground uses the color attributes and the
	 * background the fill attributes.
	 */
	public void writeShading(byte[] tag, ColorProperty foreground, ColorProperty background, IntProperty value) throws IOException {
		if (value == null)
			return;
		int nVal = value.getValue();
		if (nVal < 0 || !shadingNames.containsKey(nVal)) {
			return;
		}
		writeStartTagName(tag);
		writeAttribute(ByteTokens.VALUE, shadingNames.get(nVal));
		if (foreground != null) {
			writeColor(DocxTags.COLOR, DocxTags.THEME_COLOR, DocxTags.THEME_TINT, DocxTags.THEME_SHADE, foreground);
		}
		if (background != null) {
			writeColor(DocxTags.FILL, DocxTags.THEME_FILL, DocxTags.THEME_FILL_TINT, DocxTags.THEME_FILL_SHADE, background);
		}
		writeSelfClose();
	}

	/** tblLayout: 1 is "fixed", 0 "autofit" (as TableLayout reads them); an unset layout is not written. */
	public void writeTableLayout(IntProperty layout) throws IOException {
		if (layout != null) {
			writeStartTagName(DocxTags.TABLE_LAYOUT);
			writeAttributeBytes(DocxTags.TYPE, layout.getValue() == 1 ? DocxTags.FIXED : "autofit".getBytes());
			writeSelfClose();
		}
	}

	/**
	 * Delegates to cellWriter, the TablePropertiesWriter instance; null props write nothing.
	 */
	public void writeCellProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			cellWriter.setProperties(props);
			cellWriter.write(this);
		}
	}

	public void writeSpacing(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			spacingWriter.setProperties(props);
			// The cell index must be set on every call because spacingWriter is shared. This
			// method passes -1, while writeSpacingWithLevel passes the caller's level.
			spacingWriter.setCellIndex(-1);
			spacingWriter.write(this);
		}
	}

	public void writeSpacingWithLevel(ElementProperties props, int level) throws IOException, OOXMLException {
		if (props != null) {
			spacingWriter.setProperties(props);
			spacingWriter.setCellIndex(level);
			spacingWriter.write(this);
		}
	}

	public void writeTextProperties(ElementProperties props) throws IOException, OOXMLException {
		if (props != null) {
			textWriter.setProperties(props);
			textWriter.write(this);
		}
	}

	public void writeRowProperties(ElementProperties props) throws IOException, OOXMLException {
		// Empty property sets are also skipped here, whereas the other delegating methods check
		// only for null.
		if (props != null && !props.isEmpty()) {
			rowWriter.setProperties(props);
			rowWriter.write(this);
		}
	}

	public void writeToggle(IntProperty prop) throws IOException {
		// Only 1 gives fixed. Every other value, including 0, gives autofit.
		writeTableLayout(prop);
	}

	public void writeWidth(byte[] element, WidthProperty width) throws IOException {
		if (width == null)
			return;
		writeStartTagName(element);
		int type = width.getType();
		// The stored value is narrowed to int by the cast before it is written.
		int value = (int) width.getValue();
		switch (type) {
		// Type 0 always writes a width of 0 with nil, ignoring the stored value.
		case 0:
			writeIntAttribute(DocxTags.WIDTH, 0);
			writeAttributeBytes(DocxTags.TYPE, DocxTags.NIL);
			break;
		// Types 1, 2 and 3 write the value with pct, dxa and auto; type 2 with 1440 gives width
		// 1440 and type dxa.
		case 1:
			writeIntAttribute(DocxTags.WIDTH, value);
			writeAttributeBytes(DocxTags.TYPE, DocxTags.PCT);
			break;
		case 2:
			writeIntAttribute(DocxTags.WIDTH, value);
			writeAttributeBytes(DocxTags.TYPE, DocxTags.DXA);
			break;
		case 3:
			writeIntAttribute(DocxTags.WIDTH, value);
			writeAttributeBytes(DocxTags.TYPE, DocxTags.AUTO);
			break;
		// Unknown types write only the auto type, with no width attribute.
		default:
			writeAttributeBytes(DocxTags.TYPE, DocxTags.AUTO);
			break;
		}
		writeSelfClose();
	}

	static {
		// 255 maps to nil and 0 to none. Codes 4 and 5 have no entry, and neither does any code
		// above 27 except 255.
		borderNames.put(255, "nil");
		borderNames.put(0, "none");
		borderNames.put(1, "single");
		borderNames.put(2, "thick");
		borderNames.put(3, "double");
		borderNames.put(6, "dotted");
		borderNames.put(7, "dashed");
		borderNames.put(8, "dotDash");
		borderNames.put(9, "dotDotDash");
		borderNames.put(10, "triple");
		borderNames.put(11, "thinThickSmallGap");
		borderNames.put(12, "thickThinSmallGap");
		borderNames.put(13, "thinThickThinSmallGap");
		borderNames.put(14, "thinThickMediumGap");
		borderNames.put(15, "thickThinMediumGap");
		borderNames.put(16, "thinThickThinMediumGap");
		borderNames.put(17, "thinThickLargeGap");
		borderNames.put(18, "thickThinLargeGap");
		borderNames.put(19, "thinThickThinLargeGap");
		borderNames.put(20, "wave");
		borderNames.put(21, "doubleWave");
		borderNames.put(22, "dashSmallGap");
		borderNames.put(23, "dashDotStroked");
		borderNames.put(24, "threeDEmboss");
		borderNames.put(25, "threeDEngrave");
		borderNames.put(26, "outset");
		borderNames.put(27, "inset");
	}

	/**
	 * These sub-writers are created in the constructor. Each is reused for every call of its
	 * delegating method and keeps the state last set on it.
	 */
	protected PPr paragraphWriter;
	protected RunPropertiesWriter textWriter;
	protected LevelPart numberingWriter;
	protected TablePropertiesWriter cellWriter;
	protected TableRowPropertiesWriter rowWriter;
	protected TableCellPropertiesWriter spacingWriter;
	protected SectionPropertiesWriter tableWriter;
	protected PPrChange linkedWriter;
	protected NamedPropertiesWriter namedWriter;
	protected SectPrChangeWriter sectionWriter;

}
