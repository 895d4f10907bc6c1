/*
 * Turns the font collection of the "DocumentContainer" part into property registries. Each font
 * gets keys 1701, 1702, 1704, 1705 and 1708, holding its face name, charset byte, pitch, family
 * and embedded flag. getStylesByName wraps each registry in a StyleEntry and keys it by face name.
 * getStylesById stores the bare registry keyed by charset. Both maps are created once and keep
 * entries across calls.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for reading styles from document.
 * 
 */
public class StyleTableReader {

	/**
	 * Stays null when the no-argument constructor is used, and is passed unchanged to every
	 * StyleEntry.
	 */
	private PowerPointDocument context;
	/**
	 * Face-name keys to StyleEntry values; only getStylesByName fills it.
	 */
	private Map stylesByName;
	/**
	 * Integer keys from the font's getCharset() to Records1700Registry values.
	 */
	private Map stylesById;

	public StyleTableReader(PowerPointDocument context) {
		// Calling this() first creates both maps before the context is stored.
		this();
		this.context = context;
	}

	public StyleTableReader() {
		stylesById = new HashMap();
		stylesByName = new HashMap();
	}

	/**
	 * Returns the same shared map on every call; if the part is missing or of another type, it
	 * comes back unchanged and may still hold entries from earlier calls.
	 */
	public Map getStylesByName(EntityCache entityCache) {
		PartName docContainerPartName = new PartName("/", "DocumentContainer");
		if (entityCache.hasPart(docContainerPartName)) {
			// The cast assumes the entity is a PictureEntry, or a ClassCastException follows.
			BaseRecord docStuff = ((PictureEntry) entityCache
					.getEntity(docContainerPartName)).getData();

			if (docStuff instanceof DocumentContainerRecord) {
				DocumentTextInfoContainer2 fontstuffs = ((DocumentContainerRecord) docStuff)
						.getEnvironment();
				if (fontstuffs != null) {
					FontCollection fonts = fontstuffs.getFontCollection();
					if (fonts != null) {
						RecordGroup styles[] = fonts.getFonts();

						// An empty font array adds nothing.
						for (int i = 0; i != styles.length; i++) {
							StyleEntry styleEntry;
							FontEntityAtom font = styles[i].getHeader();
							Records1700Registry pw = new Records1700Registry();

							String faceName = font.getFaceNameString();
							pw.put(1701,
									new StringPropertyValue(faceName));
							pw.put(1702,
									IntProperty2.valueOf(font.getCharSetByte()));

							SizeMode pitch;
							// Pitch 1 maps to FIXED and 2 to VARIABLE; 0 and any other value map
							// to DEFAULT, so pitch 7 becomes DEFAULT.
							switch (font.getPitch()) {
							case 0:
								pitch = SizeMode.DEFAULT;
								break;
							case 1:
								pitch = SizeMode.FIXED;
								break;
							case 2:
								pitch = SizeMode.VARIABLE;
								break;
							default:
								pitch = SizeMode.DEFAULT;
							}
							pw.put(1704, EnumValue2.of(pitch));

							int family;
							// Families 0 through 5 pass through as they are; any other value
							// becomes 0, so family 9 is stored as 0.
							switch (font.getFamily()) {
							case 0:
								family = 0;
								break;
							case 1:
								family = 1;
								break;
							case 2:
								family = 2;
								break;
							case 3:
								family = 3;
								break;
							case 4:
								family = 4;
								break;
							case 5:
								family = 5;
								break;
							default:
								family = 0;
								break;
							}
							pw.put(1705, IntProperty2.valueOf(family));

							pw.put(1708,
									BoolValue.valueOf(font.isEmbedded()));

							styleEntry = new StyleEntry(context, pw);

							// Each of the four optional records is handed over only when present,
							// in the order header, data, tail, body.
							if (styles[i].getFirstRecordOfKindZero() != null) {
								styleEntry.acceptHeader(styles[i]
										.getFirstRecordOfKindZero().getPayload());
							}

							if (styles[i].getFirstRecordOfKindOne() != null) {
								styleEntry.acceptData(styles[i]
										.getFirstRecordOfKindOne().getPayload());
							}

							if (styles[i].getFirstRecordOfKindTwo() != null) {
								styleEntry.acceptTail(styles[i]
										.getFirstRecordOfKindTwo().getPayload());
							}

							if (styles[i].getFirstRecordOfKindThree() != null) {
								styleEntry.acceptBody(styles[i]
										.getFirstRecordOfKindThree().getPayload());
							}
							// A later font with the same face name replaces the earlier entry.
							stylesByName.put(faceName, styleEntry);
						}
					}
				}
			}
		}
		return stylesByName;
	}

	/**
	 * Builds the same properties as getStylesByName, but stores the bare Records1700Registry rather
	 * than a StyleEntry. The map is shared across calls.
	 */
	public Map getStylesById(EntityCache entityCache) {
		PartName docContainerPartName = new PartName("/", "DocumentContainer");
		if (entityCache.hasPart(docContainerPartName)) {
			BaseRecord docStuff = ((PictureEntry) entityCache
					.getEntity(docContainerPartName)).getData();
			if (docStuff instanceof DocumentContainerRecord) {
				DocumentTextInfoContainer2 fontstuffs = ((DocumentContainerRecord) docStuff)
						.getEnvironment();
				if (fontstuffs != null) {
					FontCollection fonts = fontstuffs.getFontCollection();
					if (fonts != null) {
						RecordGroup styles[] = fonts.getFonts();

						for (int i = 0; i != styles.length; i++) {
							FontEntityAtom font = styles[i].getHeader();
							Records1700Registry pw = new Records1700Registry();

							pw.put(1701, new StringPropertyValue(
									font.getFaceNameString()));

							pw.put(1702,
									IntProperty2.valueOf(font.getCharSetByte()));

							SizeMode pitch;
							switch (font.getPitch()) {
							case 0:
								pitch = SizeMode.DEFAULT;
								break;
							case 1:
								pitch = SizeMode.FIXED;
								break;
							case 2:
								pitch = SizeMode.VARIABLE;
								break;
							default:
								pitch = SizeMode.DEFAULT;
							}
							pw.put(1704, EnumValue2.of(pitch));

							int family;
							switch (font.getFamily()) {
							case 0:
								family = 0;
								break;
							case 1:
								family = 1;
								break;
							case 2:
								family = 2;
								break;
							case 3:
								family = 3;
								break;
							case 4:
								family = 4;
								break;
							case 5:
								family = 5;
								break;
							default:
								family = 0;
								break;
							}
							pw.put(1705, IntProperty2.valueOf(family));

							pw.put(1708,
									BoolValue.valueOf(font.isEmbedded()));

							// Two fonts with the same charset share a key, so only the later one's
							// registry is kept.
							stylesById.put(new Integer(font.getCharset()), pw);
						}
					}
				}
			}
		}
		return stylesById;
	}
}
