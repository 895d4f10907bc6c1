/*
 * Resolves one paragraph's formatting at one outline level into a ShapeAttributeRegistry keyed by
 * property ids 201 to 219. For each field, the paragraph's own properties win when their flag bit
 * for that field is set. Otherwise the value comes from master style lists chosen by placeholder
 * type: the level's entry for body types, and the level's entry then the level-0 entry for the
 * other and notes groups, then a fixed default. Bullet fields follow a separate rule gated on the
 * paragraph's own bullet flag, and only they use the styles map and the color scheme, through
 * resolveColor.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextPropertiesBuilder {
	/**
	 * Looked up with the resolved bullet spacing as an Integer key; the value found is cast to
	 * Records1700Registry and stored under key 217.
	 */
	private Map styles;
	/**
	 * Read only by resolveColor to turn scheme-slot values into real colors; when null, those
	 * values pass through as literal colors.
	 */
	private ColorSchemeAtom colorScheme;

	public TextPropertiesBuilder(Map styles, ColorSchemeAtom colorScheme) {
		this.styles = styles;
		this.colorScheme = colorScheme;
	}

	// Placeholder type codes: 0 and 6 read from the master body styles, 1, 5, 7 and 8 from the
	// other master styles, 4 from the notes styles.
	public ShapeAttributeRegistry build(int level, int placeholderType, ParagraphProperties2 properties, PresentationRecordRegistry styleProperties,
			PlaceholderDefinition masterBodyItems, PlaceholderDefinition masterOtherItems, PlaceholderDefinition noteItems) {
		// Body types read only the entry whose index equals level; if level is negative or not
		// below getCount(), no entry matches and master stays null, so every body fallback below
		// ends at its default.
		ParagraphProperties2 master = null;
		if ((6 == placeholderType) || (placeholderType == 0)) {
			if (masterBodyItems != null) {
				StyleDefaults[] items = masterBodyItems.getItems();
				for (int i = 0; i != masterBodyItems.getCount(); ++i) {
					if (level == i) {
						master = items[i].getProperties();
						break;
					}
				}
			}
		}

		// styleFirst is taken from entry 0 before the level test, so level 0 sets both to the same
		// entry; with 3 entries and level 4, style stays null while styleFirst is entry 0, which
		// then acts as the fallback in every block below.
		ParagraphProperties2 style = null;
		ParagraphProperties2 styleFirst = null;
		if (((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1))
				&& (masterOtherItems != null)) {
			StyleDefaults[] items = masterOtherItems.getItems();
			for (int i = 0; i != masterOtherItems.getCount(); ++i) {
				if (0 == i) {
					styleFirst = items[i].getProperties();
				}

				if (level == i) {
					style = items[i].getProperties();
					break;
				}
			}
		}

		// Notes entries follow the same scheme as the other group: notes is the entry at level and
		// notesFirst the entry at index 0.
		ParagraphProperties2 notes = null;
		ParagraphProperties2 notesFirst = null;
		if ((4 == placeholderType) && (noteItems != null)) {
			StyleDefaults[] items = noteItems.getItems();
			for (int i = 0; i != noteItems.getCount(); ++i) {
				if (0 == i) {
					notesFirst = items[i].getProperties();
				}

				if (level == i) {
					notes = items[i].getProperties();
					break;
				}
			}
		}

		// Each block below resolves one field and puts it in the result; apart from alignment and
		// the bullet keys, every id is written for every placeholder type, using the default when
		// no source sets the field.
		ShapeAttributeRegistry result = new ShapeAttributeRegistry();
		{
			// The left margin uses flag 256 and the right margin flag 1024; the order is
			// paragraph, then master for body types, or the level entry then the level-0 entry for
			// the other and notes groups, else 0.
			short left = 0;
			if ((properties != null) && properties.hasFlag256()) {
				left = properties.getLeftMargin();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag256()) {
						left = master.getLeftMargin();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag256()) {
						left = style.getLeftMargin();
					} else if ((styleFirst != null) && styleFirst.hasFlag256()) {
						left = styleFirst.getLeftMargin();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag256()) {
						left = notes.getLeftMargin();
					} else if ((notesFirst != null) && notesFirst.hasFlag256()) {
						left = notesFirst.getLeftMargin();
					}
				}
			}

			short right = 0;
			if ((properties != null) && properties.hasFlag1024()) {
				right = properties.getRightMargin();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag1024()) {
						right = master.getRightMargin();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag1024()) {
						right = style.getRightMargin();
					} else if ((styleFirst != null) && styleFirst.hasFlag1024()) {
						right = styleFirst.getRightMargin();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag1024()) {
						right = notes.getRightMargin();
					} else if ((notesFirst != null) && notesFirst.hasFlag1024()) {
						right = notesFirst.getRightMargin();
					}
				}
			}

			// Both margins are scaled by 1587.5 and truncated to int, so a left margin of 576
			// gives 914400.
			result.put(201, PropertyValues.of(2, (int) (left * 1587.5f)));
			// Key 204 holds the distance from the left to the right margin, not the right margin
			// itself: left 576 and right 1152 give (1152 - 576) * 1587.5 = 914400, and a right
			// margin below the left gives a negative value.
			result.put(204, PropertyValues.of(2, (int) ((right - left) * 1587.5f)));
		}

		{
			int lvl = level;
			// Key 203 stores the level unchanged, even when no master entry exists for it.
			result.put(203, IntProperty2.valueOf(lvl));
		}

		{
			TextAlignment alignment;

			// Under flag 2048 the alignment is read through getFontSize() and mapped by
			// EnumConverter.toParagraphAlignment.
			if ((properties != null) && properties.hasFlag2048()) {
				int parAlign = properties.getFontSize();
				alignment = EnumConverter.toParagraphAlignment(parAlign);
				result.put(205, EnumValue2.of(alignment));
			} else {
				// The default depends on the group: Center for body types and Left for the other
				// and notes groups; for any other placeholder type, key 205 is written only when
				// the paragraph sets flag 2048 itself.
				if ((6 == placeholderType) || (placeholderType == 0)) {
					alignment = TextAlignment.Center;
					if ((master != null) && master.hasFlag2048()) {
						int parAlign = master.getFontSize();
						alignment = EnumConverter.toParagraphAlignment(parAlign);
					}
					result.put(205, EnumValue2.of(alignment));
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					alignment = TextAlignment.Left;
					if ((style != null) && style.hasFlag2048()) {
						int parAlign = style.getFontSize();
						alignment = EnumConverter.toParagraphAlignment(parAlign);
					} else if ((styleFirst != null) && styleFirst.hasFlag2048()) {
						int parAlign = styleFirst.getFontSize();
						alignment = EnumConverter.toParagraphAlignment(parAlign);
					}
					result.put(205, EnumValue2.of(alignment));
				} else if (4 == placeholderType) {
					alignment = TextAlignment.Left;
					if ((notes != null) && notes.hasFlag2048()) {
						int parAlign = notes.getFontSize();
						alignment = EnumConverter.toParagraphAlignment(parAlign);
					} else if ((notesFirst != null) && notesFirst.hasFlag2048()) {
						int parAlign = notesFirst.getFontSize();
						alignment = EnumConverter.toParagraphAlignment(parAlign);
					}
					result.put(205, EnumValue2.of(alignment));
				}
			}
		}

		{
			short space = 0;
			// Under flag 32768 the value of getLineSpacing() goes into key 206 as it is, with no
			// scaling, unlike the values under keys 212 to 214.
			if ((properties != null) && properties.hasFlag32768()) {
				space = properties.getLineSpacing();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag32768()) {
						space = master.getLineSpacing();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag32768()) {
						space = style.getLineSpacing();
					} else if ((styleFirst != null) && styleFirst.hasFlag32768()) {
						space = styleFirst.getLineSpacing();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag32768()) {
						space = notes.getLineSpacing();
					} else if ((notesFirst != null) && notesFirst.hasFlag32768()) {
						space = notesFirst.getLineSpacing();
					}
				}
			}
			result.put(206, PropertyValues.of(2, space));
		}

		{
			boolean extra = false;
			// Key 207 is true only when getExtra() is exactly 1; any other value, or no source
			// setting flag 2097152, gives false.
			if ((properties != null) && properties.hasFlag2097152()) {
				extra = 1 == properties.getExtra();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag2097152()) {
						extra = 1 == master.getExtra();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag2097152()) {
						extra = 1 == style.getExtra();
					} else if ((styleFirst != null) && styleFirst.hasFlag2097152()) {
						extra = 1 == styleFirst.getExtra();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag2097152()) {
						extra = 1 == notes.getExtra();
					} else if ((notesFirst != null) && notesFirst.hasFlag2097152()) {
						extra = 1 == notesFirst.getExtra();
					}
				}
			}

			result.put(207, BoolValue.valueOf(extra));
		}

		{
			// Key 208 defaults to true, so a paragraph where no source sets flag 131072 counts as
			// having a character bullet.
			boolean charBullet = true;
			if ((properties != null) && properties.hasFlag131072()) {
				charBullet = properties.hasBulletChar();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag131072()) {
						charBullet = master.hasBulletChar();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag131072()) {
						charBullet = style.hasBulletChar();
					} else if ((styleFirst != null) && styleFirst.hasFlag131072()) {
						charBullet = styleFirst.hasBulletChar();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag131072()) {
						charBullet = notes.hasBulletChar();
					} else if ((notesFirst != null) && notesFirst.hasFlag131072()) {
						charBullet = notesFirst.hasBulletChar();
					}
				}
			}

			result.put(208, BoolValue.valueOf(charBullet));
		}

		{
			// Under flag 65536 the value comes from getHangingIndent(), mapped by
			// EnumConverter.toVerticalAlignment, with Automatic as the default.
			VerticalAlignment alignment = VerticalAlignment.Automatic;
			if ((properties != null) && properties.hasFlag65536()) {
				alignment = EnumConverter.toVerticalAlignment(properties.getHangingIndent());
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag65536()) {
						alignment = EnumConverter.toVerticalAlignment(master.getHangingIndent());
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag65536()) {
						alignment = EnumConverter.toVerticalAlignment(style.getHangingIndent());
					} else if ((styleFirst != null) && styleFirst.hasFlag65536()) {
						alignment = EnumConverter.toVerticalAlignment(styleFirst.getHangingIndent());
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag65536()) {
						alignment = EnumConverter.toVerticalAlignment(notes.getHangingIndent());
					} else if ((notesFirst != null) && notesFirst.hasFlag65536()) {
						alignment = EnumConverter.toVerticalAlignment(notesFirst.getHangingIndent());
					}
				}
			}

			result.put(209, EnumValue2.of(alignment));
		}

		{
			// Numbered bullets (key 210, flag 262144) default to true like key 208, while picture
			// bullets below (key 211, flag 524288) default to false.
			boolean numberedBullet = true;
			if ((properties != null) && properties.hasFlag262144()) {
				numberedBullet = properties.hasBulletNumbered();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag262144()) {
						numberedBullet = master.hasBulletNumbered();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag262144()) {
						numberedBullet = style.hasBulletNumbered();
					} else if ((styleFirst != null) && styleFirst.hasFlag262144()) {
						numberedBullet = styleFirst.hasBulletNumbered();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag262144()) {
						numberedBullet = notes.hasBulletNumbered();
					} else if ((notesFirst != null) && notesFirst.hasFlag262144()) {
						numberedBullet = notesFirst.hasBulletNumbered();
					}
				}
			}

			result.put(210, BoolValue.valueOf(numberedBullet));
		}

		{
			boolean imageBullet = false;
			if ((properties != null) && properties.hasFlag524288()) {
				imageBullet = properties.hasBulletPicture();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag524288()) {
						imageBullet = master.hasBulletPicture();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag524288()) {
						imageBullet = style.hasBulletPicture();
					} else if ((styleFirst != null) && styleFirst.hasFlag524288()) {
						imageBullet = styleFirst.hasBulletPicture();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag524288()) {
						imageBullet = notes.hasBulletPicture();
					} else if ((notesFirst != null) && notesFirst.hasFlag524288()) {
						imageBullet = notesFirst.hasBulletPicture();
					}
				}
			}

			result.put(211, BoolValue.valueOf(imageBullet));
		}

		{
			// Key 212 is read through getFontIndex() under flag 4096 and then encoded by its sign,
			// in the same way as 213 and 214.
			short lineSpacing = 0;
			if ((properties != null) && properties.hasFlag4096()) {
				lineSpacing = properties.getFontIndex();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag4096()) {
						lineSpacing = master.getFontIndex();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag4096()) {
						lineSpacing = style.getFontIndex();
					} else if ((styleFirst != null) && styleFirst.hasFlag4096()) {
						lineSpacing = styleFirst.getFontIndex();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag4096()) {
						lineSpacing = notes.getFontIndex();
					} else if ((notesFirst != null) && notesFirst.hasFlag4096()) {
						lineSpacing = notesFirst.getFontIndex();
					}
				}
			}

			// Negative values are stored with unit 3 and their magnitude times 12, so -5 gives 60;
			// zero and positive values use unit 1 times 1000, so 100 gives 100000.
			if (lineSpacing < 0) {
				result.put(212, PropertyValues.of(3, -(lineSpacing * 12)));
			} else {
				result.put(212, PropertyValues.of(1, lineSpacing * 1000));
			}
		}

		{
			// Key 213 takes getBaseline() under flag 8192.
			short spaceBefore = 0;
			if ((properties != null) && properties.hasFlag8192()) {
				spaceBefore = properties.getBaseline();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag8192()) {
						spaceBefore = master.getBaseline();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag8192()) {
						spaceBefore = style.getBaseline();
					} else if ((styleFirst != null) && styleFirst.hasFlag8192()) {
						spaceBefore = styleFirst.getBaseline();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag8192()) {
						spaceBefore = notes.getBaseline();
					} else if ((notesFirst != null) && notesFirst.hasFlag8192()) {
						spaceBefore = notesFirst.getBaseline();
					}
				}
			}

			// Same sign encoding as key 212: a value of -2 gives unit 3 with 24.
			if (spaceBefore < 0) {
				result.put(213, PropertyValues.of(3, -(spaceBefore * 12)));
			} else {
				result.put(213, PropertyValues.of(1, spaceBefore * 1000));
			}
		}

		{
			// Key 214 takes getKerning() under flag 16384.
			short spaceAfter = 0;
			if ((properties != null) && properties.hasFlag16384()) {
				spaceAfter = properties.getKerning();
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag16384()) {
						spaceAfter = master.getKerning();
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag16384()) {
						spaceAfter = style.getKerning();
					} else if ((styleFirst != null) && styleFirst.hasFlag16384()) {
						spaceAfter = styleFirst.getKerning();
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag16384()) {
						spaceAfter = notes.getKerning();
					} else if ((notesFirst != null) && notesFirst.hasFlag16384()) {
						spaceAfter = notesFirst.getKerning();
					}
				}
			}

			// Same rule as above: non-negative values use unit 1 times 1000, for example 2 gives
			// 2000.
			if (spaceAfter < 0) {
				result.put(214, PropertyValues.of(3, -(spaceAfter * 12)));
			} else {
				result.put(214, PropertyValues.of(1, spaceAfter * 1000));
			}
		}

		// Bullet defaults are whitespace 100, spacing 0, no start character and the scheme text
		// color; they are written only if some source supplies a start character.
		short whitespace = 100;
		short spacing = 0;
		Character startCharacter = null;
		ColorValue bulletColor = ColorValue.schemeColor(ThemeColorSlot.TextColor);
		if ((6 == placeholderType) || (placeholderType == 0)) {
			// Body placeholders keep the defaults and get no bullet.
		} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
			// Bullet fields are looked up only when the paragraph itself has a bullet (the first of
			// its bullet flags). Without that, inherited bullet settings are ignored and no bullet
			// is produced.
			if ((properties != null) && properties.hasFlagA()) {
				if ((properties != null) && properties.hasFlag128()) {
					// The start character is the value of getSpaceBefore() cast to char, taken
					// from the first of paragraph, level entry and level-0 entry that sets flag
					// 128.
					startCharacter = (char) properties.getSpaceBefore();
				} else if ((style != null) && style.hasFlag128()) {
					startCharacter = (char) style.getSpaceBefore();
				} else if ((styleFirst != null) && styleFirst.hasFlag128()) {
					startCharacter = (char) styleFirst.getSpaceBefore();
				}

				if ((properties != null) && properties.hasFlag32()) {
					// Under flag 32 the raw color goes through resolveColor, so a scheme-slot
					// reference becomes the scheme's color with alpha forced to 255, and is then
					// stored as an ARGB hex value.
					bulletColor = ColorValue.argbHex(resolveColor(properties.getColor().getRawValue()).getArgb());
				} else if ((style != null) && style.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(style.getColor().getRawValue()).getArgb());
				} else if ((styleFirst != null) && styleFirst.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(styleFirst.getColor().getRawValue()).getArgb());
				}

				if ((properties != null) && properties.hasFlag64()) {
					// Whitespace comes from getIndent() under flag 64 and spacing from
					// getSpaceAfter() under flag 16, in the same fallback order.
					whitespace = properties.getIndent();
				} else if ((style != null) && style.hasFlag64()) {
					whitespace = style.getIndent();
				} else if ((styleFirst != null) && styleFirst.hasFlag64()) {
					whitespace = styleFirst.getIndent();
				}

				if ((properties != null) && properties.hasFlag16()) {
					spacing = properties.getSpaceAfter();
				} else if ((style != null) && style.hasFlag16()) {
					spacing = style.getSpaceAfter();
				} else if ((styleFirst != null) && styleFirst.hasFlag16()) {
					spacing = styleFirst.getSpaceAfter();
				}
			}
		} else if (4 == placeholderType) {
			// Notes bullets use the same gate and order, with notes and notesFirst in place of
			// style and styleFirst.
			if ((properties != null) && properties.hasFlagA()) {
				if ((properties != null) && properties.hasFlag128()) {
					startCharacter = (char) properties.getSpaceBefore();
				} else if ((notes != null) && notes.hasFlag128()) {
					startCharacter = (char) notes.getSpaceBefore();
				} else if ((notesFirst != null) && notesFirst.hasFlag128()) {
					startCharacter = (char) notesFirst.getSpaceBefore();
				}

				if ((properties != null) && properties.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(properties.getColor().getRawValue()).getArgb());
				} else if ((notes != null) && notes.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(notes.getColor().getRawValue()).getArgb());
				} else if ((notesFirst != null) && notesFirst.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(notesFirst.getColor().getRawValue()).getArgb());
				}

				if ((properties != null) && properties.hasFlag64()) {
					whitespace = properties.getIndent();
				} else if ((notes != null) && notes.hasFlag64()) {
					whitespace = notes.getIndent();
				} else if ((notesFirst != null) && notesFirst.hasFlag64()) {
					whitespace = notesFirst.getIndent();
				}

				if ((properties != null) && properties.hasFlag16()) {
					spacing = properties.getSpaceAfter();
				} else if ((notes != null) && notes.hasFlag16()) {
					spacing = notes.getSpaceAfter();
				} else if ((notesFirst != null) && notesFirst.hasFlag16()) {
					spacing = notesFirst.getSpaceAfter();
				}
			}
		} else {
			// For any other placeholder type, bullet fields come from the paragraph alone, with no
			// inherited fallback.
			if ((properties != null) && properties.hasFlagA()) {
				if ((properties != null) && properties.hasFlag128()) {
					startCharacter = (char) properties.getSpaceBefore();
				}

				if ((properties != null) && properties.hasFlag32()) {
					bulletColor = ColorValue.argbHex(resolveColor(properties.getColor().getRawValue()).getArgb());
				}

				if ((properties != null) && properties.hasFlag64()) {
					whitespace = properties.getIndent();
				}

				if ((properties != null) && properties.hasFlag16()) {
					spacing = properties.getSpaceAfter();
				}
			}
		}

		// A bullet is written only when a start character was found; keys 215 to 217 then carry
		// the color, the scaled whitespace and the styles entry.
		if (startCharacter != null) {
			result.put(215, bulletColor);

			// A zero whitespace counts as unset and is replaced by 100, so key 216 is never 0; 100
			// gives 100000 with unit 1.
			if (0 == whitespace) {
				whitespace = 100;
			}

			result.put(216, PropertyValues.of(1, whitespace * 1000));

			// The spacing is boxed as an Integer key; when the map has no entry for it, Map.get
			// gives null and the wrapper holds null.
			result.put(217, new ValueWrapper((Records1700Registry) styles.get(new Integer(spacing))));

			// Key 218 gets the character only when the paragraph itself sets flag 128; an
			// inherited start character still writes 215 to 217 but leaves 218 unset.
			if ((properties != null) && properties.hasFlag128()) {
				result.put(218, CharMarker.of(startCharacter.charValue()));
			}
		} else {
			// Without a start character, key 218 holds the shared IdentityMarker and keys 215 to
			// 217 are not written.
			result.put(218, IdentityMarker.getInstance());
		}

		{
			// Tab stops (key 219) default to an empty list and come from the first source that
			// sets flag 1048576; each point gives its X as position and its Y, mapped by
			// EnumConverter.toTabAlignment, as alignment, in stored order.
			ListValueProperty prop = new ListValueProperty(new ArrayList());
			if ((properties != null) && properties.hasFlag1048576()) {
				List<OrderedItem> items = new ArrayList<OrderedItem>();
				short stops = properties.getTabStops().getCount();
				ShortPoint[] rawStops = properties.getTabStops().getPoints();

				// Requires getCount() to be no more than the length of getPoints().
				for (int i = 0; i != stops; ++i) {
					short x = rawStops[i].getX();
					TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
					items.add(new OrderedItem(x, alignment));
				}

				prop = new ListValueProperty(items);
			} else {
				if ((6 == placeholderType) || (placeholderType == 0)) {
					if ((master != null) && master.hasFlag1048576()) {
						List<OrderedItem> items = new ArrayList<OrderedItem>();
						short stops = master.getTabStops().getCount();
						ShortPoint[] rawStops = master.getTabStops().getPoints();

						for (int i = 0; i != stops; ++i) {
							short x = rawStops[i].getX();
							TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
							items.add(new OrderedItem(x, alignment));
						}

						prop = new ListValueProperty(items);
					}
				} else if ((5 == placeholderType) || (7 == placeholderType) || (8 == placeholderType) || (placeholderType == 1)) {
					if ((style != null) && style.hasFlag1048576()) {
						List<OrderedItem> items = new ArrayList<OrderedItem>();
						short stops = style.getTabStops().getCount();
						ShortPoint[] rawStops = style.getTabStops().getPoints();

						for (int i = 0; i != stops; ++i) {
							short x = rawStops[i].getX();
							TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
							items.add(new OrderedItem(x, alignment));
						}

						prop = new ListValueProperty(items);
					} else if ((styleFirst != null) && styleFirst.hasFlag1048576()) {
						List<OrderedItem> items = new ArrayList<OrderedItem>();
						short stops = styleFirst.getTabStops().getCount();
						ShortPoint[] rawStops = styleFirst.getTabStops().getPoints();

						for (int i = 0; i != stops; ++i) {
							short x = rawStops[i].getX();
							TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
							items.add(new OrderedItem(x, alignment));
						}

						prop = new ListValueProperty(items);
					}
				} else if (4 == placeholderType) {
					if ((notes != null) && notes.hasFlag1048576()) {
						List<OrderedItem> items = new ArrayList<OrderedItem>();
						short stops = notes.getTabStops().getCount();
						ShortPoint[] rawStops = notes.getTabStops().getPoints();

						for (int i = 0; i != stops; ++i) {
							short x = rawStops[i].getX();
							TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
							items.add(new OrderedItem(x, alignment));
						}

						prop = new ListValueProperty(items);
					} else if ((notesFirst != null) && notesFirst.hasFlag1048576()) {
						List<OrderedItem> items = new ArrayList<OrderedItem>();
						short stops = notesFirst.getTabStops().getCount();
						ShortPoint[] rawStops = notesFirst.getTabStops().getPoints();

						for (int i = 0; i != stops; ++i) {
							short x = rawStops[i].getX();
							TabAlignment alignment = EnumConverter.toTabAlignment(rawStops[i].getY());
							items.add(new OrderedItem(x, alignment));
						}

						prop = new ListValueProperty(items);
					}
				}
			}

			result.put(219, prop);
		}

		return result;
	}

	/**
	 * Returns null for -1; otherwise it resolves a scheme-slot reference when a scheme is set and
	 * returns a color with alpha 255.
	 */
	private RgbColor resolveColor(int value) {
		if (value == -1) {
			return null;
		} else {
			// num is the top byte from a signed shift, so negative values give a negative num and
			// never count as scheme references.
			int num = (value >> 24);
			// Values of the form 0x0N000000 (N in 0..7) refer to a color scheme slot.
			if ((value != 0) && (value % (1 << 24) == 0) && (num >= 0) && (num <= 7)) {
				// Zero is excluded and stays a literal color; 0x03000000 gives num 3 and, with a
				// scheme present, is replaced by colorScheme.getColor(3).
				if (colorScheme != null) {
					value = colorScheme.getColor(num);
				}
			}

			// The value is rebuilt from its red, green and blue channels with alpha 255, so any
			// alpha carried in the input is dropped.
			RgbColor temp = new RgbColor(value, true);
			return new RgbColor(temp.getRed(), temp.getGreen(), temp.getBlue(), 255);
		}
	}
}
