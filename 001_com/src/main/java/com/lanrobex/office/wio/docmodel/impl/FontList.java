/*
 * Keeps a document's fonts as a list of property sets in which each entry's font name is its
 * lookup key. buildKeys fills in six default fonts with fixed signature, quality and priority
 * values wherever no font of that name is present, so entries already loaded keep their own
 * properties. Callers reach entries by position through getFontAt and getFontName, by name through
 * indexOfFont, and get a sorted copy of all names from getFontNames.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.google.common.base.Preconditions;
import com.lanrobex.office.util.NamedObjectsList;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class FontList extends NamedObjectsList<ElementProperties> {
	/**
	 * Each default signature is built from four Unicode-coverage words and two code-page words,
	 * held as static constants.
	 */
	private static final int[] calibriUnicode = { 0xe00002ff, 0x4000acff, 0x1, 0x0 },
			calibriCodePage = { 0x19f, 0x0 };
	private static final FontSignature calibriSignature = new FontSignature(calibriUnicode, calibriCodePage);
	final private static int[] arialUnicode = { 0xe0002aff, 0xc0007843,
			0x9, 0x0 }, arialCodePage = { 0x1ff, 0x0 };
	final private static FontSignature arialSignature = new FontSignature(arialUnicode, arialCodePage);
	final private static int[] timesNewRomanUnicode = { 0xe0002eff,
			0xc0007843, 0x9, 0x0 }, timesNewRomanCodePage = { 0x1ff, 0x0 };
	final private static FontSignature timesNewRomanSignature = new FontSignature(timesNewRomanUnicode, timesNewRomanCodePage);
	final private static int[] tahomaUnicode = { 0xe1002eff, 0xc000605b,
			0x29, 0x0 }, tahomaCodePage = { 0x1ff, 0x0 };
	final private static FontSignature tahomaSignature = new FontSignature(tahomaUnicode, tahomaCodePage);
	final private static int[] verdanaUnicode = { 0xa10006ff, 0x4000205b,
			0x10, 0x0 }, verdanaCodePage = { 0x19f, 0x0 };
	final private static FontSignature verdanaSignature = new FontSignature(verdanaUnicode, verdanaCodePage);
	final private static int[] courierNewUnicode = { 0xe0002aff,
			0xc0007843, 0x9, 0x0 }, courierNewCodePage = { 0x1ff, 0x0 };
	final private static FontSignature courierNewSignature = new FontSignature(courierNewUnicode, courierNewCodePage);

	public FontList() {
		super();
	}

	/**
	 * The deep flags are passed unchanged to the base list, which decides what the copy shares
	 * with the source.
	 */
	public FontList(FontList source, boolean deep[]) {
		super(source, deep);
	}

	@Override
	protected String computeKey(ElementProperties obj) {
		// Lookups by key, such as indexOfFont, therefore match on font name; checkNotNull throws
		// NullPointerException for an entry with no name property.
		return Preconditions.checkNotNull(obj.getString(FP_FONT_NAME, null));
	}

	/**
	 * Sorts a array of strings according to the ordering relationship of
	 * compareTo method in Compariable interface.
	 */
	private void sortNames(String[] names) {
		// String.compareTo is case-sensitive and compares UTF-16 code units, so uppercase sorts
		// before lowercase: "Zapf" comes before "arial".
		Arrays.sort(names, new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				return compareStrings((String) o1, (String) o2);
			}

			public int compareStrings(String s1, String s2) {
				return s1.compareTo(s2);
			}

		});
		return;
	}

	/**
	 * Each default is added only when indexOfFont finds no entry of that name, so a name already
	 * present keeps its existing entry and properties instead of these defaults.
	 */
	public void buildKeys() {

		// Adds the default fonts that are not in the list yet.
		if (indexOfFont("Calibri") == -1) {
			FontProperties calibri = new FontProperties();
			calibri.putProperty(FP_FONT_NAME, new StringProperty("Calibri"));
			calibri.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			calibri.putProperty(FP_UI_Q, IntProperty.of(UIQ_B2));
			calibri.putProperty(FP_UI_PRIORITY, IntProperty.of(2));
			calibri.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			// Every default gets a ten-byte Panose array that is not filled in here.
			calibri.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			calibri.putProperty(FP_FS, new FontSignatureProperty(calibriSignature));
			addFont(calibri);
		}

		if (indexOfFont("Arial") == -1) {
			FontProperties arial = new FontProperties();
			arial.putProperty(FP_FONT_NAME, new StringProperty("Arial"));
			arial.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			arial.putProperty(FP_UI_Q, IntProperty.of(UIQ_B2));
			arial.putProperty(FP_UI_PRIORITY, IntProperty.of(1707));
			arial.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			arial.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			arial.putProperty(FP_FS, new FontSignatureProperty(arialSignature));
			addFont(arial);
		}

		if (indexOfFont("Times New Roman") == -1) {
			FontProperties timesNewRoman = new FontProperties();
			timesNewRoman.putProperty(FP_FONT_NAME, new StringProperty(
					"Times New Roman"));
			timesNewRoman.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			timesNewRoman.putProperty(FP_UI_Q, IntProperty.of(UIQ_B1));
			timesNewRoman.putProperty(FP_UI_PRIORITY,
					IntProperty.of(2));
			timesNewRoman.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			timesNewRoman.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			timesNewRoman.putProperty(FP_FS,
					new FontSignatureProperty(timesNewRomanSignature));
			addFont(timesNewRoman);
		}

		if (indexOfFont("Tahoma") == -1) {
			FontProperties tahoma = new FontProperties();
			tahoma.putProperty(FP_FONT_NAME, new StringProperty("Tahoma"));
			tahoma.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			tahoma.putProperty(FP_UI_Q, IntProperty.of(UIQ_B1));
			tahoma.putProperty(FP_UI_PRIORITY, IntProperty.of(2));
			tahoma.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			tahoma.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			tahoma.putProperty(FP_FS, new FontSignatureProperty(tahomaSignature));
			addFont(tahoma);
		}

		if (indexOfFont("Verdana") == -1) {
			FontProperties verdana = new FontProperties();
			verdana.putProperty(FP_FONT_NAME, new StringProperty("Verdana"));
			verdana.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			verdana.putProperty(FP_UI_Q, IntProperty.of(UIQ_B1));
			verdana.putProperty(FP_UI_PRIORITY, IntProperty.of(2));
			verdana.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			verdana.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			verdana.putProperty(FP_FS, new FontSignatureProperty(verdanaSignature));
			addFont(verdana);
		}

		if (indexOfFont("Courier New") == -1) {
			FontProperties courier = new FontProperties();
			courier.putProperty(FP_FONT_NAME, new StringProperty("Courier New"));
			courier.putProperty(FP_FS_Q, BooleanProperty.TRUE);
			courier.putProperty(FP_UI_Q, IntProperty.of(UIQ_B3));
			courier.putProperty(FP_UI_PRIORITY, IntProperty.of(2));
			courier.putProperty(FP_FS_U_TYPE, IntProperty.of(0));
			courier.putProperty(FP_PANOSE, new PanoseProperty(new byte[10]));
			courier.putProperty(FP_FS, new FontSignatureProperty(courierNewSignature));
			addFont(courier);
		}

	}

	/**
	 * Add a new member into the list
	 * 
	 * @param obj
	 *            member type is ElementProperties
	 * 
	 * @return the font index in list
	 */
	public int addFont(ElementProperties obj) {
		// The index comes from the base list's getOrAdd; the entry must carry a font name, since
		// computeKey rejects null.
		return getOrAdd(obj);
	}

	/**
	 * Property ids used on the font entries; FP_FONT_NAME is the one computeKey reads as the key.
	 */
	private static final short FP_FONT_NAME = 1700;
	private static final short FP_FS_Q = 1701;
	private static final short FP_UI_Q = 1702;

	private static final short FP_FS_U_TYPE = 1703;

	private static final short FP_PANOSE = 1704;

	private static final short FP_FS = 1705;

	private static final short FP_UI_PRIORITY = 1707;

	/**
	 * Values stored under FP_UI_Q: Times New Roman, Tahoma and Verdana use UIQ_B1, Calibri and
	 * Arial UIQ_B2, Courier New UIQ_B3.
	 */
	private static final int UIQ_B1 = 1;
	private static final int UIQ_B2 = 2;
	private static final int UIQ_B3 = 3;

	/**
	 * Get the array of font names that are sorted in alphabetical order.
	 * 
	 * @return array of font name strings.
	 */
	public String[] getFontNames() {
		// The array holds one name per stored entry and is then sorted, so a name's place here is
		// generally not its index for getFontAt or getFontName; use indexOfFont to map back.
		String[] names = new String[objects.size()];

		Iterator mapPair = objects.iterator();
		int count = 0;
		while (mapPair.hasNext()) {
			ElementProperties protieties = (ElementProperties) mapPair.next();
			// A nameless entry raises NullPointerException here instead of leaving a null slot for
			// the sort.
			names[count++] = Preconditions.checkNotNull(protieties.getString(
					FP_FONT_NAME, null));
		}

		sortNames(names);

		return names;
	}

	/**
	 * Get font at the specified position in this list.
	 * 
	 * @param index
	 *            the index location
	 * 
	 * @return font object of the given position(ElementProperties)
	 */
	public ElementProperties getFontAt(int index) {
		return getObject(index);
	}

	/**
	 * Find the index of the specified font name in the list.
	 * 
	 * @param fontName
	 *            the string of font name
	 * 
	 * @return index postion in list
	 */
	public int indexOfFont(String fontName) {
		return indexOfKey(fontName);
	}

	/**
	 * Get the name of the specified font from the list. If there is no font at
	 * that position, return "Verdana".
	 * 
	 * @param fontId
	 * @return the font name
	 */
	public String getFontName(int fontId) {
		// Only a null from getObject falls back to Verdana; an entry that exists but lacks a name
		// throws NullPointerException from checkNotNull instead.
		ElementProperties pp = getObject(fontId);
		if (pp != null) {
			return Preconditions.checkNotNull(pp.getString(FP_FONT_NAME, null));
		}
		return "Verdana";
	}
}
