/*
 * Converts the document model's styles into a binary style sheet on an OLE output stream. The
 * constructor gives every style an output index. Fifteen fixed slots hold the default paragraph
 * style, headings 1 to 9, the default span, table and numbering styles and two empty slots, and
 * all other styles are numbered sequentially. That id-to-index map is shared with the property
 * builders that initBuilders creates, so those builders can refer to other styles by index.
 * writeStyleSheet then writes a header, the fixed slots and the remaining styles; each style goes
 * through buildStyleDescriptor and then writeStyleEntry, which encodes its property bytes. Call
 * the constructor, then initBuilders, then writeStyleSheet; the builders are null until
 * initBuilders runs.
 */
package com.lanrobex.office.wio.convert.doc;

import android.util.SparseIntArray;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.convert.doc.model.DocPropertyWriter;
import com.lanrobex.office.wio.convert.doc.model.ListTable;
import com.lanrobex.office.wio.convert.doc.model.SprmMapper;
import com.lanrobex.office.wio.convert.doc.model.StyleSheetReader.StyleRecord2;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the index layout computed once in the constructor, so one instance serves one Styles
 * collection.
 */
public class StyleSheetWriter {
	/**
	 * Encodes paragraph properties for paragraph styles, whole-table paragraph formats and
	 * numbering styles.
	 */
	protected DocPropertyWriter mainBuilder;

	/**
	 * Used only by buildTableStyleBytes for the per-table-style byte block.
	 */
	protected DocPropertyWriter auxBuilder;
	/**
	 * Despite its name, this builds the span-property bytes for both span and paragraph styles and
	 * the whole-table span bytes.
	 */
	protected SprmMapper tableBuilder;

	protected Styles styles;
	/**
	 * Style id placed in each of the 15 fixed slots, or -1 when the slot is written as an empty
	 * entry.
	 */
	protected int[] slotStyleIndexes;
	/**
	 * Ids already placed in a fixed slot; the sequential numbering from 15 and the second write
	 * pass both skip these ids.
	 */
	protected HashSet<Integer> reservedStyleIds;
	/**
	 * Maps a style id to its written index; lookups of ids that were never assigned return the
	 * caller's fallback.
	 */
	protected SparseIntArray styleIdToIndex;
	/**
	 * Lower-case built-in style name to the id stored in a non-custom style's descriptor; a name
	 * missing from this map gets 4094 instead.
	 */
	public static final HashMap<String, Integer> styleNameIndex;

	static {
		// Lookup is by lower-cased name, so "Heading 1" and "heading 1" both resolve to 1.
		styleNameIndex = new HashMap<String, Integer>();
		styleNameIndex.put("normal", 0);
		styleNameIndex.put("heading 1", 1);
		styleNameIndex.put("heading 2", 2);
		styleNameIndex.put("heading 3", 3);
		styleNameIndex.put("heading 4", 4);
		styleNameIndex.put("heading 5", 5);
		styleNameIndex.put("heading 6", 6);
		styleNameIndex.put("heading 7", 7);
		styleNameIndex.put("heading 8", 8);
		styleNameIndex.put("heading 9", 9);
		styleNameIndex.put("index 1", 10);
		styleNameIndex.put("index 2", 11);
		styleNameIndex.put("index 3", 12);
		styleNameIndex.put("index 4", 13);
		styleNameIndex.put("index 5", 14);
		styleNameIndex.put("index 6", 15);
		styleNameIndex.put("index 7", 16);
		styleNameIndex.put("index 8", 17);
		styleNameIndex.put("index 9", 18);
		styleNameIndex.put("toc 1", 19);
		styleNameIndex.put("toc 2", 20);
		styleNameIndex.put("toc 3", 21);
		styleNameIndex.put("toc 4", 22);
		styleNameIndex.put("toc 5", 23);
		styleNameIndex.put("toc 6", 24);
		styleNameIndex.put("toc 7", 25);
		styleNameIndex.put("toc 8", 26);
		styleNameIndex.put("toc 9", 27);
		styleNameIndex.put("normal indent", 28);
		styleNameIndex.put("footnote text", 29);
		styleNameIndex.put("annotation text", 30);
		// Alternative names share one id: "annotation text" and "comment text" both give 30.
		styleNameIndex.put("comment text", 30);
		styleNameIndex.put("header", 31);
		styleNameIndex.put("footer", 32);
		styleNameIndex.put("index heading", 33);
		styleNameIndex.put("caption", 34);
		styleNameIndex.put("table of figures", 35);
		styleNameIndex.put("envelope address", 36);
		styleNameIndex.put("envelope return", 37);
		styleNameIndex.put("footnote reference", 38);
		styleNameIndex.put("annotation reference", 39);
		styleNameIndex.put("comment reference", 39);
		styleNameIndex.put("line number", 40);
		styleNameIndex.put("page number", 41);
		styleNameIndex.put("endnote reference", 42);
		styleNameIndex.put("endnote text", 43);
		styleNameIndex.put("table of authorities", 44);
		styleNameIndex.put("macro", 45);
		styleNameIndex.put("toa heading", 46);
		styleNameIndex.put("list", 47);
		styleNameIndex.put("list bullet", 48);
		styleNameIndex.put("list number", 49);
		styleNameIndex.put("list 2", 50);
		styleNameIndex.put("list 3", 51);
		styleNameIndex.put("list 4", 52);
		styleNameIndex.put("list 5", 53);
		styleNameIndex.put("list bullet 2", 54);
		styleNameIndex.put("list bullet 3", 55);
		styleNameIndex.put("list bullet 4", 56);
		styleNameIndex.put("list bullet 5", 57);
		styleNameIndex.put("list number 2", 58);
		styleNameIndex.put("list number 3", 59);
		styleNameIndex.put("list number 4", 60);
		styleNameIndex.put("list number 5", 61);
		styleNameIndex.put("title", 62);
		styleNameIndex.put("closing", 63);
		styleNameIndex.put("signature", 64);
		styleNameIndex.put("default paragraph font", 65);
		styleNameIndex.put("body text", 66);
		styleNameIndex.put("body text indent", 67);
		styleNameIndex.put("list continue", 68);
		styleNameIndex.put("list continue 2", 69);
		styleNameIndex.put("list continue 3", 70);
		styleNameIndex.put("list continue 4", 71);
		styleNameIndex.put("list continue 5", 72);
		styleNameIndex.put("message header", 73);
		styleNameIndex.put("subtitle", 74);
		styleNameIndex.put("salutation", 75);
		styleNameIndex.put("date", 76);
		styleNameIndex.put("body text first indent", 77);
		styleNameIndex.put("body text first indent 2", 78);
		styleNameIndex.put("note heading", 79);
		styleNameIndex.put("body text 2", 80);
		styleNameIndex.put("body text 3", 81);
		styleNameIndex.put("body text indent 2", 82);
		styleNameIndex.put("body text indent 3", 83);
		styleNameIndex.put("block text", 84);
		styleNameIndex.put("hyperlink", 85);
		styleNameIndex.put("followedhyperlink", 86);
		styleNameIndex.put("strong", 87);
		styleNameIndex.put("emphasis", 88);
		styleNameIndex.put("document map", 89);
		styleNameIndex.put("plain text", 90);
		styleNameIndex.put("e-mail signature", 91);
		styleNameIndex.put("html top of form", 92);
		styleNameIndex.put("html bottom of form", 93);
		styleNameIndex.put("normal (web)", 94);
		styleNameIndex.put("html acronym", 95);
		styleNameIndex.put("html address", 96);
		styleNameIndex.put("html cite", 97);
		styleNameIndex.put("html code", 98);
		styleNameIndex.put("html definition", 99);
		styleNameIndex.put("html keyboard", 100);
		styleNameIndex.put("html preformatted", 101);
		styleNameIndex.put("html sample", 102);
		styleNameIndex.put("html typewriter", 103);
		styleNameIndex.put("html variable", 104);
		styleNameIndex.put("normal table", 105);
		// Second name for the same id as "normal table".
		styleNameIndex.put("table normal", 105);
		styleNameIndex.put("annotation subject", 106);
		styleNameIndex.put("comment subject", 106);
		styleNameIndex.put("no list", 107);
		styleNameIndex.put("outline list 1", 108);
		styleNameIndex.put("outline list 2", 109);
		styleNameIndex.put("outline list 3", 110);
		styleNameIndex.put("table simple 1", 111);
		styleNameIndex.put("table simple 2", 112);
		styleNameIndex.put("table simple 3", 113);
		styleNameIndex.put("table classic 1", 114);
		styleNameIndex.put("table classic 2", 115);
		styleNameIndex.put("table classic 3", 116);
		styleNameIndex.put("table classic 4", 117);
		styleNameIndex.put("table colorful 1", 118);
		styleNameIndex.put("table colorful 2", 119);
		styleNameIndex.put("table colorful 3", 120);
		styleNameIndex.put("table columns 1", 121);
		styleNameIndex.put("table columns 2", 122);
		styleNameIndex.put("table columns 3", 123);
		styleNameIndex.put("table columns 4", 124);
		styleNameIndex.put("table columns 5", 125);
		styleNameIndex.put("table grid 1", 126);
		styleNameIndex.put("table grid 2", 127);
		styleNameIndex.put("table grid 3", 128);
		styleNameIndex.put("table grid 4", 129);
		styleNameIndex.put("table grid 5", 130);
		styleNameIndex.put("table grid 6", 131);
		styleNameIndex.put("table grid 7", 132);
		styleNameIndex.put("table grid 8", 133);
		styleNameIndex.put("table list 1", 134);
		styleNameIndex.put("table list 2", 135);
		styleNameIndex.put("table list 3", 136);
		styleNameIndex.put("table list 4", 137);
		styleNameIndex.put("table list 5", 138);
		styleNameIndex.put("table list 6", 139);
		styleNameIndex.put("table list 7", 140);
		styleNameIndex.put("table list 8", 141);
		styleNameIndex.put("table 3d effects 1", 142);
		styleNameIndex.put("table 3d effects 2", 143);
		styleNameIndex.put("table 3d effects 3", 144);
		styleNameIndex.put("table contemporary", 145);
		styleNameIndex.put("table elegant", 146);
		styleNameIndex.put("table professional", 147);
		styleNameIndex.put("table subtle 1", 148);
		styleNameIndex.put("table subtle 2", 149);
		styleNameIndex.put("table web 1", 150);
		styleNameIndex.put("table web 2", 151);
		styleNameIndex.put("table web 3", 152);
		styleNameIndex.put("balloon text", 153);
		styleNameIndex.put("table grid", 154);
		styleNameIndex.put("table theme", 155);
		styleNameIndex.put("placeholder text", 156);
		styleNameIndex.put("no spacing", 157);
		styleNameIndex.put("light shading", 158);
		styleNameIndex.put("light list", 159);
		styleNameIndex.put("light grid", 160);
		styleNameIndex.put("medium shading 1", 161);
		styleNameIndex.put("medium shading 2", 162);
		styleNameIndex.put("medium list 1", 163);
		styleNameIndex.put("medium list 2", 164);
		styleNameIndex.put("medium grid 1", 165);
		styleNameIndex.put("medium grid 2", 166);
		styleNameIndex.put("medium grid 3", 167);
		styleNameIndex.put("dark list", 168);
		styleNameIndex.put("colorful shading", 169);
		styleNameIndex.put("colorful list", 170);
		styleNameIndex.put("colorful grid", 171);
		styleNameIndex.put("light shading accent 1", 172);
		styleNameIndex.put("light list accent 1", 173);
		styleNameIndex.put("light grid accent 1", 174);
		styleNameIndex.put("medium shading 1 accent 1", 175);
		styleNameIndex.put("medium shading 2 accent 1", 176);
		styleNameIndex.put("medium list 1 accent 1", 177);
		styleNameIndex.put("revision", 178);
		styleNameIndex.put("list paragraph", 179);
		styleNameIndex.put("quote", 180);
		styleNameIndex.put("intense quote", 181);
		styleNameIndex.put("medium list 2 accent 1", 182);
		styleNameIndex.put("medium grid 1 accent 1", 183);
		styleNameIndex.put("medium grid 2 accent 1", 184);
		styleNameIndex.put("medium grid 3 accent 1", 185);
		styleNameIndex.put("dark list accent 1", 186);
		styleNameIndex.put("colorful shading accent 1", 187);
		styleNameIndex.put("colorful list accent 1", 188);
		styleNameIndex.put("colorful grid accent 1", 189);
		styleNameIndex.put("light shading accent 2", 190);
		styleNameIndex.put("light list accent 2", 191);
		styleNameIndex.put("light grid accent 2", 192);
		styleNameIndex.put("medium shading 1 accent 2", 193);
		styleNameIndex.put("medium shading 2 accent 2", 194);
		styleNameIndex.put("medium list 1 accent 2", 195);
		styleNameIndex.put("medium list 2 accent 2", 196);
		styleNameIndex.put("medium grid 1 accent 2", 197);
		styleNameIndex.put("medium grid 2 accent 2", 198);
		styleNameIndex.put("medium grid 3 accent 2", 199);
		styleNameIndex.put("dark list accent 2", 200);
		styleNameIndex.put("colorful shading accent 2", 201);
		styleNameIndex.put("colorful list accent 2", 202);
		styleNameIndex.put("colorful grid accent 2", 203);
		styleNameIndex.put("light shading accent 3", 204);
		styleNameIndex.put("light list accent 3", 205);
		styleNameIndex.put("light grid accent 3", 206);
		styleNameIndex.put("medium shading 1 accent 3", 207);
		styleNameIndex.put("medium shading 2 accent 3", 208);
		styleNameIndex.put("medium list 1 accent 3", 209);
		styleNameIndex.put("medium list 2 accent 3", 210);
		styleNameIndex.put("medium grid 1 accent 3", 211);
		styleNameIndex.put("medium grid 2 accent 3", 212);
		styleNameIndex.put("medium grid 3 accent 3", 213);
		styleNameIndex.put("dark list accent 3", 214);
		styleNameIndex.put("colorful shading accent 3", 215);
		styleNameIndex.put("colorful list accent 3", 216);
		styleNameIndex.put("colorful grid accent 3", 217);
		styleNameIndex.put("light shading accent 4", 218);
		styleNameIndex.put("light list accent 4", 219);
		styleNameIndex.put("light grid accent 4", 220);
		styleNameIndex.put("medium shading 1 accent 4", 221);
		styleNameIndex.put("medium shading 2 accent 4", 222);
		styleNameIndex.put("medium list 1 accent 4", 223);
		styleNameIndex.put("medium list 2 accent 4", 224);
		styleNameIndex.put("medium grid 1 accent 4", 225);
		styleNameIndex.put("medium grid 2 accent 4", 226);
		styleNameIndex.put("medium grid 3 accent 4", 227);
		styleNameIndex.put("dark list accent 4", 228);
		styleNameIndex.put("colorful shading accent 4", 229);
		styleNameIndex.put("colorful list accent 4", 230);
		styleNameIndex.put("colorful grid accent 4", 231);
		styleNameIndex.put("light shading accent 5", 232);
		styleNameIndex.put("light list accent 5", 233);
		styleNameIndex.put("light grid accent 5", 234);
		styleNameIndex.put("medium shading 1 accent 5", 235);
		styleNameIndex.put("medium shading 2 accent 5", 236);
		styleNameIndex.put("medium list 1 accent 5", 237);
		styleNameIndex.put("medium list 2 accent 5", 238);
		styleNameIndex.put("medium grid 1 accent 5", 239);
		styleNameIndex.put("medium grid 2 accent 5", 240);
		styleNameIndex.put("medium grid 3 accent 5", 241);
		styleNameIndex.put("dark list accent 5", 242);
		styleNameIndex.put("colorful shading accent 5", 243);
		styleNameIndex.put("colorful list accent 5", 244);
		styleNameIndex.put("colorful grid accent 5", 245);
		styleNameIndex.put("light shading accent 6", 246);
		styleNameIndex.put("light list accent 6", 247);
		styleNameIndex.put("light grid accent 6", 248);
		styleNameIndex.put("medium shading 1 accent 6", 249);
		styleNameIndex.put("medium shading 2 accent 6", 250);
		styleNameIndex.put("medium list 1 accent 6", 251);
		styleNameIndex.put("medium list 2 accent 6", 252);
		styleNameIndex.put("medium grid 1 accent 6", 253);
		styleNameIndex.put("medium grid 2 accent 6", 254);
		styleNameIndex.put("medium grid 3 accent 6", 255);
		styleNameIndex.put("dark list accent 6", 256);
		styleNameIndex.put("colorful shading accent 6", 257);
		styleNameIndex.put("colorful list accent 6", 258);
		styleNameIndex.put("colorful grid accent 6", 259);
		styleNameIndex.put("subtle emphasis", 260);
		styleNameIndex.put("intense emphasis", 261);
		styleNameIndex.put("subtle reference", 262);
		styleNameIndex.put("intense reference", 263);
		styleNameIndex.put("book title", 264);
		styleNameIndex.put("bibliography", 265);
		styleNameIndex.put("toc heading", 266);
	}

	/**
	 * Builds slotStyleIndexes, reservedStyleIds and styleIdToIndex from styles2 and keeps styles2
	 * for later lookups. It throws AssertionError if the default paragraph or span style is
	 * missing or has id -1; the table and numbering defaults may be absent and then leave their
	 * slots empty.
	 */
	public StyleSheetWriter(Styles styles2) {
		// Slots 0-14 hold the fixed built-in styles; all other styles follow from index 15.
		final int headingStart = 1;
		final int headingEnd = 9;
		final int paraStyleStart = 0;
		final int spanStyleStart = 10;
		final int tableStyleStart = 11;
		final int listStyleStart = 12;
		final int emptySlot13 = 13;
		final int emptySlot14 = 14;
		final int baseCount = 15;

		// Exactly one entry per fixed slot; writeStyleSheet iterates over these same 15 entries.
		slotStyleIndexes = new int[15];
		reservedStyleIds = new HashSet<Integer>();
		styleIdToIndex = new SparseIntArray();
		styles = styles2;

		if (styles2.getDefaultParagraphStyle() == null) {
			throw new AssertionError();
		}

		int paraStyleId = styles2.getDefaultParagraphStyleId();
		if (paraStyleId == -1) {
			throw new AssertionError();
		}

		// Marking the id reserved keeps it out of the sequential numbering, so it is not written a
		// second time after slot 15.
		reservedStyleIds.add(paraStyleId);
		slotStyleIndexes[paraStyleStart] = paraStyleId;
		styleIdToIndex.append(paraStyleId, paraStyleStart);

		// Headings start empty so that a missing "heading N" style becomes a 2-byte empty entry
		// instead of a stale id.
		for (int t = headingStart; t <= headingEnd; ++t) {
			slotStyleIndexes[t] = -1;
		}

		for (int i = 0; i < styles2.getStyleCount(); ++i) {
			Style st = styles2.getStyleAt(i);
			String name = st.getName().toLowerCase();
			// Matches only "heading " followed by a single digit from 1 to 9, so "heading 10" and
			// "heading 0" fall through to the sequential numbering.
			if (name.startsWith("heading ") && name.length() == 9
					&& name.charAt(8) >= 49 && name.charAt(8) <= 57) {
				// The digit's character code gives the slot: "heading 3" has '3' = 51, and 51 + 1
				// - 49 = 3.
				int index = name.charAt(8) + headingStart - 49;
				// Resolves the id by name rather than using i, and if two styles share a lowered
				// heading name, the later one takes the slot.
				int styleId = styles2.getStyleIdByName(st.getName());
				reservedStyleIds.add(styleId);
				styleIdToIndex.append(styleId, index);
				slotStyleIndexes[index] = styleId;
			}
		}

		if (styles2.getDefaultSpanStyle() == null) {
			throw new AssertionError();
		}

		int spanStyleId = styles2.getDefaultSpanStyleId();
		if (spanStyleId == -1) {
			throw new AssertionError();
		}

		reservedStyleIds.add(spanStyleId);
		slotStyleIndexes[spanStyleStart] = spanStyleId;
		styleIdToIndex.append(spanStyleId, spanStyleStart);

		// A missing default table style leaves slot 11 at -1 instead of throwing as the paragraph
		// and span defaults do.
		int tableStyleId = styles2.getDefaultTableStyleId();
		if (tableStyleId == -1) {
			slotStyleIndexes[tableStyleStart] = -1;
		} else {
			reservedStyleIds.add(tableStyleId);
			slotStyleIndexes[tableStyleStart] = tableStyleId;
			styleIdToIndex.append(tableStyleId, tableStyleStart);
		}

		// getDefaultNumberingStyleId supplies the style id for the list slot, or -1 for none.
		int listStyleId = styles2.getDefaultNumberingStyleId();
		if (listStyleId == -1) {
			slotStyleIndexes[listStyleStart] = -1;
		} else {
			reservedStyleIds.add(listStyleId);
			slotStyleIndexes[listStyleStart] = listStyleId;
			styleIdToIndex.append(listStyleId, listStyleStart);
		}

		// These two slots never receive a style and are always written as empty entries.
		slotStyleIndexes[emptySlot13] = -1;
		slotStyleIndexes[emptySlot14] = -1;

		// Numbers the remaining styles in increasing id order starting at 15, treating each loop
		// position j as a style id. writeStyleSheet walks the same order with the same counter,
		// which keeps written positions and mapped indexes in step. With 20 styles and 13 of them
		// reserved, the other 7 get indexes 15 to 21.
		int currentIndex = baseCount;
		for (int j = 0; j < styles2.getStyleCount(); ++j) {
			if (!reservedStyleIds.contains(j)) {
				styleIdToIndex.append(j, currentIndex);
				++currentIndex;
			}
		}
	}

	/**
	 * Numbering styles encode only their paragraph properties, tagged with the given istd.
	 */
	private GrowableByteBuffer buildNumberingBytes(NumberingStyle ns, int istd) {
		return mainBuilder.buildPropertiesWithIstd(ns.getParagraphProperties(),
				istd);
	}

	/**
	 * Index 0, the default paragraph slot, is the only case that needs model; every other index
	 * encodes the style's own properties directly.
	 */
	private GrowableByteBuffer buildParagraphBytes(ParagraphStyle ps, int istd,
			DocumentModel model) {
		GrowableByteBuffer result;
		if (istd != 0) {
			result = mainBuilder.buildStyleProperties(
					ps.getParagraphProperties(), istd);
		} else {
			if (model == null) {
				throw new AssertionError();
			}
			// The default style is written with the document defaults merged in
			ParagraphProperties resolved = new ParagraphProperties();
			ElementProperties defaults = model.getStyles()
					.getDefaultParagraphProperties();
			// Defaults are copied first and the style's own properties second, so both sets end up
			// in the resolved object; either set may be null and is then skipped.
			if (defaults != null) {
				defaults.copyTo((HashMapElementProperties) resolved);
			}
			ElementProperties own = ps.getParagraphProperties();
			if (own != null) {
				own.copyTo((HashMapElementProperties) resolved);
			}
			result = mainBuilder.buildStyleProperties(
					(ElementProperties) resolved, istd);
		}
		return result;
	}

	/**
	 * Encodes the whole-table format's paragraph properties; a style without a whole-table format
	 * yields a fresh empty buffer, and its size still goes through the same length and padding
	 * accounting.
	 */
	private GrowableByteBuffer buildTableBytes(TableStyle ts, int istd) {
		TableStyle.TableFormat whole = ts.getWholeTableFormat();
		return (whole == null) ? new GrowableByteBuffer(1)
				: mainBuilder.buildStyleProperties(
						whole.getParagraphProperties(), istd);
	}

	/**
	 * Like buildParagraphBytes, index 0 merges the document's default span properties before the
	 * style's own, and model must be non-null only in that case.
	 */
	private GrowableByteBuffer buildSpanBytes(SpanStyle ss, int istd,
			DocumentModel model) {
		GrowableByteBuffer result;
		if (istd != 0) {
			result = tableBuilder.buildSprmsWithFlag(ss.getSpanProperties(),
					false);
		} else {
			if (model == null) {
				throw new AssertionError();
			}
			// The default style is written with the document defaults merged in
			SpanProperties resolved = new SpanProperties();
			ElementProperties defaults = model.getStyles()
					.getDefaultSpanProperties();
			if (defaults != null) {
				defaults.copyTo((HashMapElementProperties) resolved);
			}
			ElementProperties own = ss.getSpanProperties();
			if (own != null) {
				own.copyTo((HashMapElementProperties) resolved);
			}
			result = tableBuilder.buildSprmsWithFlag(
					(ElementProperties) resolved, false);
		}
		return result;
	}

	/**
	 * Third block of a table style: the whole-table format's span properties, or a fresh buffer
	 * when there is none.
	 */
	private GrowableByteBuffer buildTableDefaultBytes(TableStyle ts) {
		TableStyle.TableFormat whole = ts.getWholeTableFormat();
		return (whole == null) ? new GrowableByteBuffer(1)
				: tableBuilder.buildSprmsWithFlag(
						whole.getSpanProperties(), false);
	}

	private GrowableByteBuffer buildTableStyleBytes(TableStyle ts) {
		return auxBuilder.buildTableStyle(ts);
	}

	/**
	 * Packs a style's identity, kind, base, link and next-style references and its flag bits into
	 * a StyleRecord2. Each reference to another style is translated through styleIdToIndex2, so
	 * the descriptor carries written indexes rather than model ids.
	 */
	private StyleRecord2 buildStyleDescriptor(Style st,
			SparseIntArray styleIdToIndex2) {
		StyleRecord2 descriptor = new StyleRecord2();
		// Custom styles and built-in names missing from styleNameIndex both receive 4094.
		if (!st.isCustomStyle()) {
			Integer styleIndex = styleNameIndex.get(st.getName().toLowerCase());
			if (styleIndex == null) {
				descriptor.styleId = StyleRecord2.styleIdMask
						.setShortValue(descriptor.styleId, (short) 4094);
			} else {
				descriptor.styleId = StyleRecord2.styleIdMask.setShortValue(
						descriptor.styleId, styleIndex.shortValue());
			}
		} else {
			descriptor.styleId = StyleRecord2.styleIdMask.setShortValue(
					descriptor.styleId, (short) 4094);
		}
		// Paragraph, span, table and numbering styles get kind codes 1 to 4 and a level-number
		// value. A style of any other class keeps the defaults from the StyleRecord2 constructor.
		if (st instanceof ParagraphStyle) {
			descriptor.styleKind = StyleRecord2.kindMask.setShortValue(
					descriptor.styleKind, (short) 1);
			descriptor.outlineLevel = StyleRecord2.levelNumberMask.setShortValue(
					descriptor.outlineLevel, (short) 2);
			// The next-style and link references are set only when both the id exists and it maps
			// to an index; otherwise the field keeps its default.
			int nextStyleId = ((ParagraphStyle) st).getNextStyleId2();
			if (nextStyleId != -1) {
				int nextStyleIndex = styleIdToIndex2.get(nextStyleId, -1);
				if (nextStyleIndex != -1) {
					descriptor.outlineLevel = StyleRecord2.outlineMask.setShortValue(
							descriptor.outlineLevel, (short) nextStyleIndex);
				}
			}
			int linkStyleId = ((ParagraphStyle) st).getLinkStyleId();
			if (linkStyleId != -1) {
				int linkStyleIndex = styleIdToIndex2.get(linkStyleId, -1);
				if (linkStyleIndex != -1) {
					descriptor.baseStyleIndex = StyleRecord2.baseStyleMask
							.setShortValue(descriptor.baseStyleIndex,
									(short) linkStyleIndex);
				}
			}
		} else if (st instanceof SpanStyle) {
			descriptor.styleKind = StyleRecord2.kindMask.setShortValue(
					descriptor.styleKind, (short) 2);
			descriptor.outlineLevel = StyleRecord2.levelNumberMask.setShortValue(
					descriptor.outlineLevel, (short) 1);
			int linkStyleId = ((SpanStyle) st).getLinkStyleId();
			if (linkStyleId != -1) {
				// Unlike the paragraph branch, this lookup passes no -1 fallback.
				int linkStyleIndex = styleIdToIndex2.get(linkStyleId);
				descriptor.baseStyleIndex = StyleRecord2.baseStyleMask.setShortValue(
						descriptor.baseStyleIndex, (short) linkStyleIndex);
			}
		} else if (st instanceof TableStyle) {
			descriptor.styleKind = StyleRecord2.kindMask.setShortValue(
					descriptor.styleKind, (short) 3);
			descriptor.outlineLevel = StyleRecord2.levelNumberMask.setShortValue(
					descriptor.outlineLevel, (short) 3);
		} else if (st instanceof NumberingStyle) {
			descriptor.styleKind = StyleRecord2.kindMask.setShortValue(
					descriptor.styleKind, (short) 4);
			descriptor.outlineLevel = StyleRecord2.levelNumberMask.setShortValue(
					descriptor.outlineLevel, (short) 1);
		}
		// A base id with no mapped index, including one for a style that has no base, is written
		// as 4095.
		int baseStyleId = styleIdToIndex2.get(st.getBaseID(), -1);
		if (baseStyleId == -1) {
			baseStyleId = 4095;
		}
		// The base index shares the styleKind short with the kind code set above, in the bits
		// selected by inheritMask.
		descriptor.styleKind = StyleRecord2.inheritMask.setShortValue(
				descriptor.styleKind, (short) baseStyleId);
		descriptor.flags = StyleRecord2.semiHiddenMask.setShortBoolean(
				descriptor.flags, st.isUnhideWhenUsed());
		descriptor.flags = StyleRecord2.cbGrpprlMask.setShortBoolean(
				descriptor.flags, st.isPrimaryStyle());
		descriptor.flags = StyleRecord2.stylePrevMask.setShortBoolean(
				descriptor.flags, st.isQuickFormat());
		descriptor.flags = StyleRecord2.reservedMask.setShortBoolean(
				descriptor.flags, st.isSemiHidden());
		descriptor.flags = StyleRecord2.uiPriorityMask.setShortBoolean(
				descriptor.flags, st.isLocked());
		// Property 1207, when present, must be a BooleanProperty, or the cast throws
		// ClassCastException; when absent, the flag keeps its earlier value.
		BooleanProperty propHidden = (BooleanProperty) st.getProperty(1207);
		if (propHidden != null) {
			descriptor.flags = StyleRecord2.unhideFlagMask.setShortBoolean(
					descriptor.flags, propHidden.getValue());
		}
		// Written as the raw style id, not translated through styleIdToIndex2 as the other
		// references are.
		descriptor.nextStyleIndex = StyleRecord2.nextStyleMask.setShortValue(
				descriptor.nextStyleIndex, (short) st.getNextStyleId());
		return descriptor;
	}

	/**
	 * Writes one style entry and returns its total byte count, which is the leading size short
	 * plus sizeUsed. It builds the property blocks first because their sizes must be known before
	 * the size field. Each block costs its size, a 2-byte length and one pad byte when the size is
	 * odd.
	 */
	private int writeStyleEntry(OLEOutputStream2 stream, int index, Style st,
			StyleRecord2 descriptor, DocumentModel model) throws IOException {
		int sizeToGo = 0;
		GrowableByteBuffer buf0 = null;
		GrowableByteBuffer buf1 = null;
		GrowableByteBuffer buf2 = null;
		int startPosition = (int) stream.getPosition();
		// Paragraph styles write a paragraph block (buf0) and a span block (buf2); table styles
		// write three blocks; span and numbering styles write one.
		if (st instanceof ParagraphStyle) {
			buf0 = buildParagraphBytes((ParagraphStyle) st, index, model);
			buf2 = buildSpanBytes((SpanStyle) st, index, model);
			// For paragraph sizes 5 and 8: 5 + 8 + 4 = 17, and the odd 5 adds a pad byte, giving
			// 18.
			sizeToGo = (short) (buf0.getSize() + buf2.getSize() + 4);
			if ((buf0.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
			if ((buf2.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
		} else if (st instanceof SpanStyle) {
			buf0 = buildSpanBytes((SpanStyle) st, index, model);
			// For a span block of 5 bytes: 5 + 2 = 7, and the odd size adds a pad byte, giving 8.
			sizeToGo = (short) (buf0.getSize() + 2);
			if ((buf0.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
		} else if (st instanceof TableStyle) {
			buf0 = buildTableStyleBytes((TableStyle) st);
			sizeToGo = (short) (buf0.getSize() + 2);
			if ((buf0.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
			buf1 = buildTableBytes((TableStyle) st, index);
			sizeToGo += (short) (buf1.getSize() + 2);
			if ((buf1.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
			buf2 = buildTableDefaultBytes((TableStyle) st);
			sizeToGo += (short) (buf2.getSize() + 2);
			if ((buf2.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
		} else if (st instanceof NumberingStyle) {
			buf0 = buildNumberingBytes((NumberingStyle) st, index);
			sizeToGo = (short) (buf0.getSize() + 2);
			if ((buf0.getSize() & 0x1) != 0x0) {
				++sizeToGo;
			}
		}
		// The 18 covers the fixed fields written after the size short: three shorts, the word, two
		// shorts, the int and the final short. The name is counted as (length + 2) * 2 bytes. For
		// "Normal" with an 8-byte block: 8 + 16 + 18 = 42, and the method returns 44.
		int sizeUsed = sizeToGo + (st.getName().length() + 2) * 2 + 18;
		descriptor.paramsSize = (short) sizeUsed;
		stream.writeShort((short) sizeUsed);
		stream.writeShort(descriptor.styleId);
		stream.writeShort(descriptor.styleKind);
		stream.writeShort(descriptor.outlineLevel);
		stream.writeWord(descriptor.paramsSize);
		stream.writeShort(descriptor.flags);
		stream.writeShort(descriptor.baseStyleIndex);
		stream.writeInt(descriptor.reserved);
		stream.writeShort(descriptor.nextStyleIndex);
		// The name's size accounting above assumes this call writes exactly (length + 2) * 2 bytes
		// for the UTF-16LE string.
		stream.writeSizedString(st.getName(), "UTF-16LE");
		// Every handled style class produces buf0; a style of any other class reaches this point
		// with no block and throws.
		if (buf0 != null) {
			writeSizedBytes(stream, buf0);
		} else {
			throw new AssertionError();
		}
		if (buf1 != null) {
			writeSizedBytes(stream, buf1);
		}
		if (buf2 != null) {
			writeSizedBytes(stream, buf2);
		}
		// Checks the precomputed size against the bytes actually written, so a builder or string
		// writer that disagrees with the accounting fails here instead of producing a misaligned
		// entry.
		int positionDifference = (int) stream.getPosition() - startPosition;
		if (positionDifference != sizeUsed + 2) {
			throw new AssertionError();
		}
		return sizeUsed + 2;
	}

	/**
	 * Writes a 16-bit length, the buffer bytes and one zero pad byte when the length is odd,
	 * keeping each block at an even size. A block over 65535 bytes cannot fit the length word and
	 * throws.
	 */
	private void writeSizedBytes(OLEOutputStream2 stream,
			GrowableByteBuffer buf) throws IOException {
		int size = buf.getSize();
		if (size > 65535) {
			throw new AssertionError();
		}
		stream.writeWord(size);
		stream.writeRange(buf.getBuffer(), 0, buf.getSize());
		if ((size & 0x1) != 0x0) {
			stream.writeByte((byte) 0);
		}
	}

	/**
	 * Must run before writeStyleSheet, because the builders are first assigned here. All three
	 * builders receive the same styleIdToIndex that the constructor filled.
	 */
	public void initBuilders(ListTable lfoStyles) {
		mainBuilder = new DocPropertyWriter(styleIdToIndex, styles, lfoStyles,
				null);
		auxBuilder = new DocPropertyWriter(styleIdToIndex, styles, lfoStyles,
				null);
		tableBuilder = new SprmMapper(styleIdToIndex);
	}

	/**
	 * Writes the header, the 15 fixed slots in slot order, then every non-reserved style in
	 * increasing id order. It returns the total number of bytes written. The second pass must
	 * assign indexes in the same order as the constructor, or the references inside each
	 * descriptor would point at the wrong entries.
	 */
	public int writeStyleSheet(OLEOutputStream2 stream, DocumentModel model)
			throws IOException {
		int storedSize = 2;
		Styles styles = model.getStyles();
		// Entry count is the 15 fixed slots plus one per non-reserved style; empty fixed slots are
		// still counted because each one is written as a 2-byte entry.
		int count = 15;
		for (int i = 0; i < styles.getStyleCount(); ++i) {
			if (!reservedStyleIds.contains(i)) {
				++count;
			}
		}
		// The header's 648 bytes are counted as the initial 2, the 644 added here and the 2 added
		// before returning. The 646 written here equals the bytes that follow it: eleven shorts
		// (22) plus 156 ints (624).
		stream.writeShort((short) 646);
		storedSize += 644;
		stream.writeShort((short) count);
		stream.writeShort((short) 18);
		stream.writeShort((short) 1);
		stream.writeShort((short) 156);
		stream.writeShort((short) 15);
		stream.writeShort((short) 0);
		stream.writeShort((short) 0);
		stream.writeShort((short) 0);
		stream.writeShort((short) 0);
		stream.writeShort((short) 0);
		stream.writeShort((short) 4);
		// The number of zero ints written here is the same 156 written in the header above.
		for (int i = 0; i < 156; ++i) {
			stream.writeInt(0);
		}
		// Slot i is passed to writeStyleEntry as the index, so only slot 0 takes the
		// merged-defaults path in the paragraph and span builders.
		for (int i = 0; i < 15; ++i) {
			if (slotStyleIndexes[i] != -1) {
				Style st = styles.getStyleAt(slotStyleIndexes[i]);
				StyleRecord2 descriptor = buildStyleDescriptor(st,
						styleIdToIndex);
				storedSize += writeStyleEntry(stream, i, st, descriptor, model);
			} else {
				// An empty slot is a single zero-length size short.
				stream.writeShort((short) 0);
				storedSize += 2;
			}
		}
		// Restarts at 15 to repeat the constructor's numbering, so each entry lands at the index
		// that styleIdToIndex gives it.
		count = 15;
		for (int j = 0; j < styles.getStyleCount(); ++j) {
			if (!reservedStyleIds.contains(j)) {
				Style st2 = styles.getStyleAt(j);
				StyleRecord2 descriptor2 = buildStyleDescriptor(st2,
						styleIdToIndex);
				storedSize += writeStyleEntry(stream, count++, st2,
						descriptor2, model);
			}
		}
		storedSize += 2;
		return storedSize;
	}
}
