/*
 * Reads a style sheet from the table stream into model styles. readStyleSheet reads a header, then
 * passes each non-empty record to readStyle, which builds a paragraph, span, table or numbering
 * style and parses its property groups. Each style is registered with the document context's style
 * sheet, and styleIndexMap records source index to sheet index. A second pass runs only after
 * every record is read, because base, link and next references may point to later records; it
 * resolves them through mapStyleIndex and copies record flag bits onto the style. The accessors
 * give results only after readStyleSheet has run.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.TableFormatSelector;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * Represent a STSH
 */
public class StyleSheetReader {

	/**
	 * Source record index to style sheet index, filled in ascending source order; empty slots get
	 * no key.
	 */
	protected SparseIntArray styleIndexMap = new SparseIntArray();
	/**
	 * Map the DOC style index to record
	 */
	protected SparseArray<StyleRecord2> styleRecords = new SparseArray<StyleRecord2>();
	/**
	 * Map the document style sheet index to style
	 */
	protected SparseArray<Style> stylesByIndex = new SparseArray<Style>();

	/**
	 * Set in the second pass from style IDs 0, 65, 105 and 107; stays null when no record carries
	 * that ID.
	 */
	protected ParagraphStyle defaultParagraphStyle;
	protected Style defaultCharStyle;
	protected Style headingStyle;
	protected Style listStyle;

	private SpanPropertiesReader listLevelReader;
	private DocumentContext docReader;
	private SprmProcessor listReader;
	private int stshiSize;
	private int baseRecordSize;
	private int stdSize;
	private int styleCount;
	private int maxStyleId;
	private int stdCount;
	private int[] upxOffsets;

	public void readStyleSheet(CompoundStreamReader tableReader, CompoundStreamReader dataReader, DocumentContext docReader) throws IOException {

		this.docReader = docReader;
		this.listReader = new SprmProcessor(docReader);
		this.listLevelReader = new SpanPropertiesReader(docReader);

		stshiSize = (int) tableReader.readShort();

		short cstd = tableReader.readShort();
		baseRecordSize = (int) tableReader.readShort();
		stdSize = (int) tableReader.readShort();
		styleCount = (int) tableReader.readShort();
		maxStyleId = (int) tableReader.readShort();
		stdCount = (int) tableReader.readShort();

		upxOffsets = new int[3];
		upxOffsets[0] = (int) tableReader.readShort();
		upxOffsets[1] = (int) tableReader.readShort();
		upxOffsets[2] = (int) tableReader.readShort();

		// stshiSize counts the bytes after its own field; the nine shorts just read use 18 of
		// them, so this skips any remaining header bytes, none when it is 18.
		tableReader.seek(OLEOutputStream2.SeekType.current, stshiSize - 18);

		for (int i = 0; i < cstd; i++) {

			short stdLength = tableReader.readShort();

			// A length of zero or less marks an empty slot: no style or record is made and that
			// index stays out of styleIndexMap.
			if (stdLength > 0) {

				long recordStart = tableReader.getPosition();

				Style style = readStyle(tableReader, dataReader, i, true);

				int styleIndex = this.docReader.getStyleSheet().registerStyle(style);
				stylesByIndex.append(styleIndex, style);
				styleIndexMap.append(i, styleIndex);

				// Seeking from the record start by its declared length keeps the stream aligned
				// however many bytes readStyle consumed.
				tableReader.seek(OLEOutputStream2.SeekType.begin, recordStart + stdLength);
			}
		}

		// Runs after all records exist so references to later records resolve; records and styles
		// are found by the source and sheet indexes saved in the first loop.
		for (int i = 0; i < styleIndexMap.size(); i++) {

			int docIndex = styleIndexMap.keyAt(i);
			int sheetId = styleIndexMap.valueAt(i);
			Style style = stylesByIndex.get(sheetId);
			StyleRecord2 record = styleRecords.get(docIndex);

			style.setQuickFormat(StyleRecord2.stylePrevMask.getValue((int) record.flags) == 1);

			// inheritMask takes the upper 12 bits of styleKind shifted down: a styleKind of 0x0021
			// gives base index 2, which is then mapped to its sheet index.
			style.setBaseID(mapStyleIndex(StyleRecord2.inheritMask.getValue((int) record.styleKind)));

			if (style instanceof SpanStyle) {
				int linkIndex = StyleRecord2.baseStyleMask.getValue((int) record.baseStyleIndex);
				linkIndex = mapStyleIndex(linkIndex);
				((SpanStyle) style).setLinkStyleId(linkIndex);
			}
			if (style instanceof ParagraphStyle) {
				int nextIndex = StyleRecord2.outlineMask.getValue((int) record.outlineLevel);
				nextIndex = mapStyleIndex(nextIndex);
				((ParagraphStyle) style).setNextStyleId2(nextIndex);
			}

			int styleId = StyleRecord2.styleIdMask.getValue((int) record.styleId);

			// 0x0ffe marks a user-defined style.
			style.setCustomStyle(styleId == 0x0ffe);

			if (styleId == 0) {
				// The cast assumes the ID 0 style is a paragraph style; any other kind throws
				// ClassCastException.
				defaultParagraphStyle = (ParagraphStyle) style;
			} else if (styleId == 65) {
				headingStyle = style;
			} else if (styleId == 105) {
				listStyle = style;
			} else if (styleId == 107) {
				defaultCharStyle = style;
			}

			style.setUnhideWhenUsed(StyleRecord2.semiHiddenMask.getValue((int) record.flags) == 1);
			style.setLocked(StyleRecord2.uiPriorityMask.getValue((int) record.flags) == 1);

			style.setPrimaryStyle(StyleRecord2.cbGrpprlMask.getValue((int) record.flags) == 1);

			if (StyleRecord2.unhideFlagMask.getValue((int) record.flags) == 1) {
				style.setStyleProperty(1207, BooleanProperty.TRUE);
			}

			style.setNextStyleId(StyleRecord2.nextStyleMask.getValue((int) record.nextStyleIndex));
		}
	}

	/**
	 * Maps a DOC style index to the style sheet index; 0x0fff means no style.
	 */
	private int mapStyleIndex(int byteIndex) {
		if (byteIndex == 0x0fff) {
			byteIndex = -1;
		} else {
			// Indexes of empty or unread slots also map to -1.
			byteIndex = styleIndexMap.get(byteIndex, -1);
		}
		return byteIndex;
	}

	/**
	 * Reads one record starting just after its length prefix: a fixed base part, the UTF-16LE
	 * name, then property groups whose count is the low 4 bits of outlineLevel. The record is
	 * stored in styleRecords under index so the second pass can decode its raw bits.
	 */
	private Style readStyle(CompoundStreamReader reader, CompoundStreamReader dataReader,
			int index, boolean readStylePrefix) throws IOException {

		long stdStart = reader.getPosition();

		StyleRecord2 record = new StyleRecord2();
		styleRecords.append(index, record);

		record.styleId = reader.readShort();
		record.styleKind = reader.readShort();
		record.outlineLevel = reader.readShort();
		record.reserved = reader.readShort();
		record.flags = reader.readShort();

		// The five shorts above are the first 10 bytes; only a longer base part carries these
		// three fields, otherwise they stay 0.
		if (baseRecordSize > 10) {
			record.baseStyleIndex = reader.readShort();
			record.paramsSize = reader.readInt();
			record.nextStyleIndex = reader.readShort();
		}

		// Seeking to the declared base size skips base bytes not read here, or steps back when the
		// base part is shorter than the 18 bytes read.
		reader.seek(OLEOutputStream2.SeekType.begin, stdStart + baseRecordSize);

		String styleName = null;

		int charLength = 1;

		// Without the prefix flag the one-byte count is used as a byte count; with it, the
		// two-byte character count is doubled, so a count of 6 reads 12 bytes, 6 characters.
		// readStyleSheet passes true.
		if (!readStylePrefix) {
			styleName = reader.readString(reader.readByte() * charLength, "UTF-16LE");
		} else {
			charLength = 2;
			styleName = reader.readString(reader.readShort() * charLength, "UTF-16LE");
		}

		int levelNumber = -1;
		Style style = null;

		levelNumber = StyleRecord2.levelNumberMask.getValue((int) record.outlineLevel);

		// Only kinds 1 to 4 are accepted; any other kind throws BadWordFormatException and ends
		// the whole read.
		switch (StyleRecord2.kindMask.getValue((int) record.styleKind)) {
		case 1:
			style = new ParagraphStyle();
			readParagraphProperties(reader, dataReader, (ParagraphStyle) style, levelNumber);
			break;
		case 2:
			style = new SpanStyle();
			readSpanProperties(reader, dataReader, (SpanStyle) style, levelNumber);
			break;
		case 3:
			style = new TableStyle();
			readTableProperties(reader, dataReader, (TableStyle) style, levelNumber);
			break;
		case 4:
			style = new NumberingStyle();
			readNumberingProperties(reader, dataReader, (NumberingStyle) style, levelNumber);
			break;
		default:
			throw new BadWordFormatException();
		}

		int styleId = StyleRecord2.styleIdMask.getValue((int) record.styleId);
		// These are the four IDs the second pass stores as the normal, heading, list and character
		// styles.
		if (styleId == 0 || styleId == 65 || styleId == 105 || styleId == 107) {
			style.setDefault(true);
		}

		style.setName(styleName);

		return style;
	}

	/**
	 * Reads only the first property group, as paragraph properties; any further groups are skipped
	 * by the caller's seek to the record end.
	 */
	private void readNumberingProperties(CompoundStreamReader reader, CompoundStreamReader dataReader, NumberingStyle style,
			int restOfGrUpx) throws IOException {
		if (restOfGrUpx > 0) {
			/* PAP */
			short papSize = reader.readShort();

			// Limiting the reader to papSize bytes keeps the parser inside this group; resetLength
			// lifts the limit afterwards.
			reader.setLength(reader.getPosition() + papSize);

			ListFormatInfo info = listReader.readListSprms(reader, dataReader);

			reader.resetLength();

			// Groups start on even offsets, so an odd size is followed by one pad byte: a size of
			// 7 consumes 8 bytes after the size field.
			if ((papSize & 0x01) == 1) {
				reader.seek(OLEOutputStream2.SeekType.current, 1);
			}
			restOfGrUpx--;

			style.setParagraphProperties(info.paragraphProperties);
		}
	}

	/**
	 * Reads up to two groups in order, paragraph then character properties; the group count
	 * decides whether the second is present.
	 */
	private void readParagraphProperties(CompoundStreamReader tableReader, CompoundStreamReader dataReader,
			ParagraphStyle paragraphStyle, int restOfGrUpx) throws IOException {
		if (restOfGrUpx > 0) {
			/* PAP */
			short papSize = tableReader.readShort();

			tableReader.setLength(tableReader.getPosition() + papSize);

			ListFormatInfo info = listReader.readListSprms(tableReader, dataReader);

			tableReader.resetLength();

			if ((papSize & 0x01) == 1) {
				tableReader.seek(OLEOutputStream2.SeekType.current, 1);
			}
			restOfGrUpx--;

			paragraphStyle.setParagraphProperties(info.paragraphProperties);

			if (restOfGrUpx > 0) {
				/* CHP */
				short chpSize = tableReader.readShort();

				tableReader.setLength(tableReader.getPosition() + chpSize);

				ParagraphFormatInfo spaninfo = listLevelReader.parseSpan(tableReader, null);

				tableReader.resetLength();

				if ((chpSize & 0x01) == 1) {
					tableReader.seek(OLEOutputStream2.SeekType.current, 1);
				}
				restOfGrUpx--;

				paragraphStyle.setSpanProperties(spaninfo.properties);
			}
		}
	}

	/**
	 * Reads one character property group when the count is at least 1.
	 */
	private void readSpanProperties(CompoundStreamReader tableReader, CompoundStreamReader dataReader,
			SpanStyle style, int restOfGrUpx) throws IOException {
		if (restOfGrUpx > 0) {
			/* CHP */
			short chpSize = tableReader.readShort();

			tableReader.setLength(tableReader.getPosition() + chpSize);

			ParagraphFormatInfo spaninfo = listLevelReader.parseSpan(tableReader, null);

			tableReader.resetLength();

			if ((chpSize & 0x01) == 1) {
				tableReader.seek(OLEOutputStream2.SeekType.current, 1);
			}
			restOfGrUpx--;

			style.setSpanProperties(spaninfo.properties);
		}
	}

	/**
	 * Reads up to three groups in order: table properties applied through the selector, then
	 * paragraph and character properties. The paragraph result is stored only when the character
	 * group is also present, and both go into the whole-table format, created if the style has
	 * none.
	 */
	private void readTableProperties(CompoundStreamReader tableReader, CompoundStreamReader dataReader,
			TableStyle style, int restOfGrUpx) throws IOException {
		if (restOfGrUpx > 0) {
			short papSize = tableReader.readShort();
			tableReader.setLength(tableReader.getPosition() + papSize);

			TableFormatSelector selector = new TableFormatSelector(style);

			listReader.applyTableSprmList(tableReader, dataReader,
					null, selector);
			tableReader.resetLength();

			if ((papSize & 0x01) == 1) {
				tableReader.seek(OLEOutputStream2.SeekType.current, 1);
			}
			restOfGrUpx--;

			if (restOfGrUpx > 0) {
				/* PAP */
				short chpSize = tableReader.readShort();

				tableReader.setLength(tableReader.getPosition() + chpSize);

				ListFormatInfo info = listReader.readListSprms(tableReader, dataReader);

				tableReader.resetLength();

				if ((chpSize & 0x01) == 1) {
					tableReader.seek(OLEOutputStream2.SeekType.current, 1);
				}
				restOfGrUpx--;

				if (restOfGrUpx > 0) {
					/* CHP */
					short spanSize = tableReader.readShort();

					tableReader.setLength(tableReader.getPosition() + spanSize);

					ParagraphFormatInfo spaninfo = listLevelReader.parseSpan(tableReader, null);

					tableReader.resetLength();

					if ((spanSize & 0x01) == 1) {
						tableReader.seek(OLEOutputStream2.SeekType.current, 1);
					}
					restOfGrUpx--;

					TableStyle.TableFormat format = style.getWholeTableFormat();
					if (format == null) {
						format = new TableStyle.TableFormat();
						style.setWholeTableFormat(format);
					}
					format.setSpanProperties(spaninfo.properties);
					format.setParagraphProperties(info.paragraphProperties);
				}
			}
		}
	}

	/**
	 * Returns -1 for a source index with no non-empty record.
	 */
	public int getStyleIndex(int oldIndex) {
		return styleIndexMap.get(oldIndex, -1);
	}

	public ParagraphStyle getNormalParagraphStyle() {
		return defaultParagraphStyle;
	}

	/**
	 * Keyed by the sheet index from registerStyle, not the source index.
	 */
	public Style getStyle(int index) {
		return stylesByIndex.get(index);
	}

	/**
	 * Raw base fields of one style record, kept so the second pass can decode them after every
	 * style exists; each static mask picks a bit group, and getValue shifts it down to bit 0.
	 */
	public static class StyleRecord2 {

		public short styleId;
		public short styleKind;
		public short outlineLevel;
		public short reserved;
		public short flags;
		public short baseStyleIndex;
		public int paramsSize;
		public short nextStyleIndex;

		public static org.apache.poi.util.BitField stylePrevMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x1);

		public static org.apache.poi.util.BitField cbGrpprlMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x100);

		public static org.apache.poi.util.BitField reservedMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x800);

		/*
		 * sgc: style kind code
		 */
		public static org.apache.poi.util.BitField kindMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xF);

		/**
		 * Same 4 bits as kindMask, but read from outlineLevel, where they give the property group
		 * count.
		 */
		public static org.apache.poi.util.BitField levelNumberMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xF);

		public static org.apache.poi.util.BitField inheritMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xFFF0);

		public static org.apache.poi.util.BitField baseStyleMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0FFF);

		public static org.apache.poi.util.BitField outlineMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xFFF0);

		/*
		 * stId: ID of this style. 0 - Normal, 65 - Heading 1, 105 - List Paragraph, 107 -
		 * footnote reference
		 */
		public static org.apache.poi.util.BitField styleIdMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0FFF);

		public static org.apache.poi.util.BitField unhideFlagMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x1000);

		public static org.apache.poi.util.BitField upeMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xE000);

		public static org.apache.poi.util.BitField istdMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x1000);

		public static org.apache.poi.util.BitField uiPriorityMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0200);

		public static org.apache.poi.util.BitField localMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0020);

		public static org.apache.poi.util.BitField hiddenFlagMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x10);

		public static org.apache.poi.util.BitField semiHiddenMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x2);

		public static org.apache.poi.util.BitField unhideMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x4000);

		public static org.apache.poi.util.BitField qFormatMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0400);

		public static org.apache.poi.util.BitField autoRedefMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0040);

		public static org.apache.poi.util.BitField unusedMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x8000);

		public static org.apache.poi.util.BitField locked2Mask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x2000);

		public static org.apache.poi.util.BitField customMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x80);

		public static org.apache.poi.util.BitField nextStyleMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xFFF0);

		public static org.apache.poi.util.BitField lengthMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0007);

		public static org.apache.poi.util.BitField flag4Mask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0004);

		public static org.apache.poi.util.BitField flag8Mask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0008);

		public static org.apache.poi.util.BitField istd2Mask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x1000);

		public static org.apache.poi.util.BitField upe2Mask = org.apache.poi.util.BitFieldFactory
				.getInstance(0xE000);

		public static org.apache.poi.util.BitField spareBitMask = org.apache.poi.util.BitFieldFactory
				.getInstance(0x0008);
	}
}
