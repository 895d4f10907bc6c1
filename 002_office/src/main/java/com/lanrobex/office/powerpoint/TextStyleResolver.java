/*
 * Turns a text body's runs into property sets and places them in two ordered stores, keyed by
 * character offset in a shared text buffer. The setters must supply the text buffer and both
 * stores before apply is called. apply appends the text, splits it into paragraph and character
 * runs, and for each run calls resolveStyle with the run's own options and the title, body and
 * other styles that findStyle picks. resolveStyle merges each character property from the run
 * first and then from the style of the run's text kind and level. buildColor turns a raw color
 * into an opaque one, going through the color scheme for scheme indices. The moved helper keeps
 * offsets right when a field's shown text differs in length from the single character it replaces.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Resolves a text run's character properties from its own options, falling back to the master
 * style for its placeholder kind. Fonts are looked up by index in fontMap. A page's converter also
 * uses one to put a text box's text with its paragraph and run properties into a text shape
 * (setText, setRunProperties, setParagraphProperties, then apply).
 */
public class TextStyleResolver {
	/**
	 * Font entries keyed by Integer font index; a reference missing from the map yields a wrapper
	 * of null.
	 */
	private Map fontMap;
	/**
	 * May be null, in which case scheme color indices stay as raw values.
	 */
	private ColorSchemeAtom colorScheme;
	private int slideIndex;
	private int slideId;
	/**
	 * Holds texts kept outside a text body, grouped under each page's persist reference.
	 */
	private GroupedRecordContainer slideList;
	private PlaceholderDefinition[] masterStyles;
	private PlaceholderDefinition defaultStyle;
	private PlaceholderDefinition masterStyle;
	/**
	 * Supplies footer and date texts for fields; when it is null, only slide number fields are
	 * replaced.
	 */
	private ListContainer headerFooter;
	private PageEntryContainer ruler;
	/**
	 * A shared buffer that each apply call appends to; its length before the append is the offset
	 * for that call's properties.
	 */
	private AppendableText text;
	private OrderedStore runProperties;
	private OrderedStore paragraphProperties;

	/**
	 * Used without page numbers, so slideIndex and slideId stay 0.
	 */
	public TextStyleResolver(Map fontMap, ColorSchemeAtom colors){
		this.fontMap = fontMap;
		this.colorScheme = colors;
	}

	/**
	 * slideIndex is the page's persist reference, under which the slide list keeps its texts;
	 * slideId is the number the page shows in its slide number field.
	 */
	public TextStyleResolver(int slideIndex, int slideId, Map fontMap) {
		// Starts with no color scheme; setColorScheme can supply one later.
		this(fontMap, null);
		this.slideIndex = slideIndex;
		this.slideId = slideId;
	}

	public void setSlideList(GroupedRecordContainer slideList) {
		this.slideList = slideList;
	}

	public void setColorScheme(ColorSchemeAtom colorScheme) {
		this.colorScheme = colorScheme;
	}

	/** The master's text styles, one for each text kind (its instance). */
	public void setMasterStyles(PlaceholderDefinition[] masterStyles) {
		this.masterStyles = masterStyles;
	}

	/** The document's default style, used for a kind that the masters lack. */
	public void setDefaultStyle(PlaceholderDefinition defaultStyle) {
		this.defaultStyle = defaultStyle;
	}

	/** The notes master's text style. */
	public void setMasterStyle(PlaceholderDefinition masterStyle) {
		this.masterStyle = masterStyle;
	}

	public void setHeaderFooter(ListContainer headerFooter) {
		this.headerFooter = headerFooter;
	}

	/** The text's extended paragraph properties (bullet pictures and numbering). */
	public void setRuler(PageEntryContainer ruler) {
		this.ruler = ruler;
	}

	public void setText(AppendableText text) {
		this.text = text;
	}

	public void setRunProperties(OrderedStore runProperties) {
		this.runProperties = runProperties;
	}

	public void setParagraphProperties(OrderedStore paragraphProperties) {
		this.paragraphProperties = paragraphProperties;
	}

	/**
	 * Appends the body's text, or the slide list's text that it refers to, closed by '\r', and
	 * stores a paragraph property set at the last character of each paragraph run and a run
	 * property set at the last character of each character run. The runs count that closing
	 * character too; characters past the last run take the styles of the text's kind alone.
	 */
	public void apply(TextBody body, boolean isPlaceholder) {
		TextBody source = body;
		// A body that refers to a slide list text is replaced by that text when the reference is
		// in range for this page. Otherwise the body's own text is used.
		if (body.getTextReference() != null && slideList != null) {
			GroupChild[] texts = slideList.findChildren(slideIndex);
			int index = body.getTextReference().getValue();
			if (texts != null && index >= 0 && index < texts.length) {
				source = new TextBody(texts[index]);
			}
		}
		// Without a text header, the text is treated as kind 4, the kind the other style covers.
		int kind = source.getTextHeader() != null ? source.getTextHeader().getValue() : 4;
		// Kinds 0, 1 and 4 are looked up once per call and passed to every resolveStyle call
		// below.
		PlaceholderDefinition title = findStyle(0);
		PlaceholderDefinition bodyStyle = findStyle(1);
		PlaceholderDefinition other = findStyle(4);
		int start = text.length();
		int length = source.getText().length() + 1;
		// A footer or date field shows the page's footer or date text in place of its character,
		// nothing when the page has none, a slide number field the page's number; the run that
		// holds the field takes the text.
		String chars = source.getText();
		boolean number = source.getField() instanceof IntValueRecord3;
		// A slide number field needs no header and footer data, so it is placed even when
		// headerFooter is null; other fields are placed only when headerFooter is set. A field
		// position outside the text skips the substitution.
		int field = number || source.getField() != null && headerFooter != null ? source.getFieldPosition() : -1;
		int grow = 0;
		if (field >= 0 && field < chars.length()) {
			// TextStyleIndexRecord fields take the third atom, and other non-number fields take
			// the first.
			TextAtom value = number ? null : source.getField() instanceof TextStyleIndexRecord ? headerFooter.getThirdAtom() : headerFooter.getFirstAtom();
			String shown = number ? String.valueOf(slideId) : value != null ? value.getText() : "";
			chars = chars.substring(0, field) + shown + chars.substring(field + 1);
			// For example, the text "Page *" with a slide number field at 5 and slideId 12 becomes
			// "Page 12", so grow is 1; an empty footer gives grow -1.
			grow = shown.length() - 1;
		}
		text.append(chars + '\r');

		// With no style record, both arrays stay empty, and one default paragraph and one default
		// run cover the whole text.
		PartHeader[] paragraphs = new PartHeader[0];
		ValueWithBlock[] runs = new ValueWithBlock[0];
		if (source.getStyle() != null) {
			// Entries are parsed against the text as read, before any field substitution, so run
			// sizes count the field as one character.
			source.getStyle().parseEntries(source.getText().length());
			paragraphs = source.getStyle().getEntries();
			runs = source.getStyle().getProperties();
		}
		TextPropertiesBuilder builder = new TextPropertiesBuilder(fontMap, colorScheme);
		// Holds the paragraph level for each original character. The paragraph loop fills it and
		// the run loop reads it, so the paragraph loop must run first.
		int[] levels = new int[length];
		int position = 0;
		// The loop runs one step past the last entry, so characters that no entry covers get level
		// 0 and default options. Ends are clipped to length, and a run that ends up empty is
		// skipped.
		for (int i = 0; i <= paragraphs.length && position < length; i++) {
			int end = i < paragraphs.length ? Math.min(length, position + paragraphs[i].getSize()) : length;
			if (end <= position) {
				continue;
			}
			int level = i < paragraphs.length ? paragraphs[i].getType() : 0;
			ParagraphProperties2 own = i < paragraphs.length ? paragraphs[i].getProperties() : new ParagraphProperties2();
			java.util.Arrays.fill(levels, position, end, level);
			// The paragraph set is built from the level's style with empty run options, so the
			// run's own character flags do not enter it.
			PresentationRecordRegistry levelStyle = resolveStyle(level, kind, new ShapeOptions(), title, bodyStyle, other);
			// A run whose shown length is zero, such as one holding only a field replaced by
			// nothing, gets no entry. Tracing "Page *" with one paragraph of size 7: moved(7) is
			// 8, so the set is stored at start + 7, the closing '\r' of "Page 12".
			if (moved(end, field, grow) > moved(position, field, grow)) {
				paragraphProperties.insert(builder.build(level, kind, own, levelStyle, title, bodyStyle, other), start + moved(end, field, grow) - 1);
			}
			position = end;
		}
		position = 0;
		for (int i = 0; i <= runs.length && position < length; i++) {
			// Run lengths come from getValue and run options from getBlock; each run takes the
			// level of its first character.
			int end = i < runs.length ? Math.min(length, position + runs[i].getValue()) : length;
			if (end <= position) {
				continue;
			}
			ShapeOptions own = i < runs.length ? runs[i].getBlock() : new ShapeOptions();
			if (moved(end, field, grow) > moved(position, field, grow)) {
				// Stored at the run's last shown character, by the same rule as the paragraphs.
				runProperties.insert(resolveStyle(levels[position], kind, own, title, bodyStyle, other), start + moved(end, field, grow) - 1);
			}
			position = end;
		}
	}

	/** A position of the text as read, in the text shown: past the field, moved by what its text adds. */
	private static int moved(int position, int field, int grow) {
		// Positions up to and including the field keep their place, and later ones shift by grow.
		// For example, with field 5 and grow 1, position 5 stays 5 and position 7 becomes 8.
		return field >= 0 && position > field ? position + grow : position;
	}

	/** The style of the text kind: the master's, else the notes master's, else the default. */
	private PlaceholderDefinition findStyle(int instance) {
		// masterStyles is searched in order, the first match wins and null entries are skipped.
		// With no match anywhere the result is null, and resolveStyle then uses the run's options
		// alone.
		for (int i = 0; masterStyles != null && i < masterStyles.length; i++) {
			if (masterStyles[i] != null && masterStyles[i].getInstance() == instance) {
				return masterStyles[i];
			}
		}
		if (masterStyle != null && masterStyle.getInstance() == instance) {
			return masterStyle;
		}
		return defaultStyle != null && defaultStyle.getInstance() == instance ? defaultStyle : null;
	}
	/**
	 * Builds one character property set. Each property takes the run's own value when its flag is
	 * set, and otherwise a value from the style of the text kind. Kinds 0 and 6 read the title
	 * style at nlevel; kinds 1, 5, 7 and 8 read the body style at nlevel and then at level 0; kind
	 * 4 reads the other style the same way; any other kind keeps the built-in default.
	 */
	public PresentationRecordRegistry resolveStyle(int nlevel, int ninst, ShapeOptions opt, PlaceholderDefinition titleStyle, PlaceholderDefinition bodyStyle, PlaceholderDefinition otherStyle) {

		ShapeOptions tOpt = null;
		// tOpt is the title entry at nlevel, left null when nlevel is not below the style's count.
		if ((0x6 == ninst || ninst == 0) && titleStyle != null) {
			StyleDefaults[] styleDefaults = titleStyle.getItems();

			for (int i = 0; i != titleStyle.getCount(); i++) {
				if (nlevel == i) {
					tOpt = styleDefaults[i].getFormat();
					break;
				}

			}
		}
		ShapeOptions bOpt = null, pOpt = null;
		if ((0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) && bodyStyle != null) {
			StyleDefaults[] styleDefaults = bodyStyle.getItems();

			// pOpt takes the level 0 entry even when nlevel is past the count. In that case bOpt
			// stays null and only the level 0 fallback applies.
			for (int i = 0; i != bodyStyle.getCount(); i++) {
				if (i == 0) pOpt = styleDefaults[i].getFormat();
				if (nlevel == i) {
					bOpt = styleDefaults[i].getFormat();
					break;
				}
			}
		}
		ShapeOptions oopt = null, oOpt = null;
		if (0x4 == ninst && otherStyle != null) {
			StyleDefaults[] styleDefaults = otherStyle.getItems();

			for (int i = 0; i != otherStyle.getCount(); i++) {
				if (i == 0) oOpt = styleDefaults[i].getFormat();
				if (nlevel == i) {
					oopt = styleDefaults[i].getFormat();
					break;
				}

			}
		}
		// Keys are 101 for bold, 104 height, 105 shadow, 106 underline, 107 and 112 color, 110
		// from the emboss flag, 113 strike, 119 spacing, 126 to 129 fonts, and 130 and 131 empty.
		PresentationRecordRegistry rs = new PresentationRecordRegistry();
		boolean isBold = false;
		if (opt.isOption128()) {
			isBold = opt.isShortOption128();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption128()) {
				isBold = tOpt.isShortOption128();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption128()) {
				isBold = bOpt.isShortOption128();
			} else if (pOpt != null && pOpt.isOption128()) {
				isBold = pOpt.isShortOption128();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption128()) {
				isBold = oopt.isShortOption128();
			} else if (oOpt != null && oOpt.isOption128()) {
				isBold = oOpt.isShortOption128();
			}
		}

		rs.setProperty(101, BoolValue.valueOf(isBold));

		// Unlike the other properties, height has no level 0 fallback: only the run's value or the
		// entry at nlevel is used, and 0 falls back to 18. It is stored times 100, so 24 becomes
		// 2400.
		short sTextHeight = 18;
		if (opt.isOption131072()) {
			sTextHeight = opt.getProp6();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption131072()) {
				sTextHeight = tOpt.getProp6();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption131072()) {
				sTextHeight = bOpt.getProp6();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption131072()) {
				sTextHeight = oopt.getProp6();
			}
		}
		if (sTextHeight == 0) sTextHeight = 18;
		rs.setProperty(104, PropertyValues.of(3, sTextHeight * 100));

		boolean isShadow = false;
		if (opt.isOption1()) {
			isShadow = opt.isShortOption1();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption1()) {
				isShadow = tOpt.isShortOption1();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption1()) {
				isShadow = bOpt.isShortOption1();
			} else if (pOpt != null && pOpt.isOption1()) {
				isShadow = pOpt.isShortOption1();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption1()) {
				isShadow = oopt.isShortOption1();
			} else if (oOpt != null && oOpt.isOption1()) {
				isShadow = oOpt.isShortOption1();
			}
		}

		rs.setProperty(105, BoolValue.valueOf(isShadow));

		boolean isUnderline = false;
		if (opt.isOption2()) {
			isUnderline = opt.isShortOption2();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption2()) {
				isUnderline = tOpt.isShortOption2();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption2()) {
				isUnderline = bOpt.isShortOption2();
			} else if (pOpt != null && pOpt.isOption2()) {
				isUnderline = pOpt.isShortOption2();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption2()) {
				isUnderline = oopt.isShortOption2();
			} else if (oOpt != null && oOpt.isOption2()) {
				isUnderline = oOpt.isShortOption2();
			}
		}

		rs.setProperty(106, BoolValue.valueOf(isUnderline));

		// The color defaults to black; a set color goes through buildColor and is stored as its
		// ARGB value.
		ColorValue textColor = ColorValue.BLACK;
		if (opt.isOption262144()) {
			int colorValue = opt.getColorRef().getRawValue();
			RgbColor simple = buildColor(colorValue);
			textColor = ColorValue.argbHex(simple.getArgb());
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption262144()) {
				int colorValue = tOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption262144()) {
				int colorValue = bOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			} else if (pOpt != null && pOpt.isOption262144()) {
				int colorValue = pOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption262144()) {
				int colorValue = oopt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			} else if (oOpt != null && oOpt.isOption262144()) {
				int colorValue = oOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		}

		rs.setProperty(107, new ObjectRefMatcher(textColor));

		boolean isEmboss = false;
		if (opt.isOption4()) {
			isEmboss = opt.isShortOption4();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption4()) {
				isEmboss = tOpt.isShortOption4();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption4()) {
				isEmboss = bOpt.isShortOption4();
			} else if (pOpt != null && pOpt.isOption4()) {
				isEmboss = pOpt.isShortOption4();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption4()) {
				isEmboss = oopt.isShortOption4();
			} else if (oOpt != null && oOpt.isOption4()) {
				isEmboss = oOpt.isShortOption4();
			}
		}

		// The emboss flag maps to SINGLE when set and to NONE otherwise.
		rs.setProperty(110, EnumValue2.of(isEmboss ? LineDashType.SINGLE : LineDashType.NONE));

		// The color chain runs again with the same inputs, so 112 holds the same color as 107.
		if (opt.isOption262144()) {
			int colorValue = opt.getColorRef().getRawValue();
			RgbColor simple = buildColor(colorValue);
			textColor = ColorValue.argbHex(simple.getArgb());
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption262144()) {
				int colorValue = tOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption262144()) {
				int colorValue = bOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			} else if (pOpt != null && pOpt.isOption262144()) {
				int colorValue = pOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption262144()) {
				int colorValue = oopt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			} else if (oOpt != null && oOpt.isOption262144()) {
				int colorValue = oOpt.getColorRef().getRawValue();
				RgbColor simple = buildColor(colorValue);
				textColor = ColorValue.argbHex(simple.getArgb());
			}
		}

		rs.setProperty(112, new ObjectRefMatcher(textColor));

		// Strike is always none.
		rs.setProperty(113, EnumValue2.of(StrikeType.None));

		short sTextSpacing = 0;
		if (opt.isOption524288()) {
			sTextSpacing = opt.getProp8();

		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption524288()) {
				sTextSpacing = tOpt.getProp8();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption524288()) {
				sTextSpacing = bOpt.getProp8();
			} else if (pOpt != null && pOpt.isOption524288()) {
				sTextSpacing = pOpt.getProp8();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption524288()) {
				sTextSpacing = oopt.getProp8();
			} else if (oOpt != null && oOpt.isOption524288()) {
				sTextSpacing = oOpt.getProp8();
			}
		}

		// Spacing is stored times 1000, so 2 becomes 2000; the default is 0.
		rs.setProperty(119, PropertyValues.of(1, sTextSpacing * 1000));

		// Font references default to 0, which looks up font 0 in fontMap.
		short sLatinFontRef = 0;
		if (opt.isOption65536()) {
			sLatinFontRef = opt.getProp2();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption65536()) {
				sLatinFontRef = tOpt.getProp2();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption65536()) {
				sLatinFontRef = bOpt.getProp2();
			} else if (pOpt != null && pOpt.isOption65536()) {
				sLatinFontRef = pOpt.getProp2();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption65536()) {
				sLatinFontRef = oopt.getProp2();
			} else if (oOpt != null && oOpt.isOption65536()) {
				sLatinFontRef = oOpt.getProp2();
			}
		}

		// The map entry must be a Records1700Registry or the cast throws; a missing key gives a
		// wrapper of null.
		rs.setProperty(126, new ValueWrapper((Records1700Registry) this.fontMap.get(new Integer(sLatinFontRef))));

		// The Asian, ANSI and symbol fonts follow the same chain with prop3, prop4 and prop5,
		// under keys 127, 128 and 129.
		short sAsianFontRef = 0;
		if (opt.isOption2097152()) {
			sAsianFontRef = opt.getProp3();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption2097152()) {
				sAsianFontRef = tOpt.getProp3();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption2097152()) {
				sAsianFontRef = bOpt.getProp3();
			} else if (pOpt != null && pOpt.isOption2097152()) {
				sAsianFontRef = pOpt.getProp3();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption2097152()) {
				sAsianFontRef = oopt.getProp3();
			} else if (oOpt != null && oOpt.isOption2097152()) {
				sAsianFontRef = oOpt.getProp3();
			}
		}

		rs.setProperty(127, new ValueWrapper((Records1700Registry) this.fontMap.get(new Integer(sAsianFontRef))));

		// For ninst 4 the other style supplies this font when opt does not set it.
		short sANSIFontRef = 0;
		if (opt.isOption4194304()) {
			sANSIFontRef = opt.getProp4();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption4194304()) {
				sANSIFontRef = tOpt.getProp4();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption4194304()) {
				sANSIFontRef = bOpt.getProp4();
			} else if (pOpt != null && pOpt.isOption4194304()) {
				sANSIFontRef = pOpt.getProp4();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption4194304()) {
				sANSIFontRef = oopt.getProp4();
			} else if (oOpt != null && oOpt.isOption4194304()) {
				sANSIFontRef = oOpt.getProp4();
			}
		}

		rs.setProperty(128, new ValueWrapper((Records1700Registry) this.fontMap.get(new Integer(sANSIFontRef))));

		short sSymbolFontRef = 0;
		if (opt.isOption8388608()) {
			sSymbolFontRef = opt.getProp5();
		} else if (0x6 == ninst || ninst == 0) {
			if (tOpt != null && tOpt.isOption8388608()) {
				sSymbolFontRef = tOpt.getProp5();
			}
		} else if (0x5 == ninst || 0x7 == ninst || 0x8 == ninst || 0x1 == ninst) {
			if (bOpt != null && bOpt.isOption8388608()) {
				sSymbolFontRef = bOpt.getProp5();
			} else if (pOpt != null && pOpt.isOption8388608()) {
				sSymbolFontRef = pOpt.getProp5();
			}
		} else if (0x4 == ninst) {
			if (oopt != null && oopt.isOption8388608()) {
				sSymbolFontRef = oopt.getProp5();
			} else if (oOpt != null && oOpt.isOption8388608()) {
				sSymbolFontRef = oOpt.getProp5();
			}
		}

		rs.setProperty(129, new ValueWrapper((Records1700Registry) this.fontMap.get(new Integer(sSymbolFontRef))));

		// Keys 130 and 131 are always empty wrappers.
		rs.setProperty(130, new ValueWrapper(null));
		rs.setProperty(131, new ValueWrapper(null));
		return rs;
	}

	/**
	 * Returns null for -1. Otherwise it makes an opaque color, with alpha 255, from the value's
	 * red, green and blue.
	 */
	private RgbColor buildColor(int colorValue) {
		RgbColor result = null;
		if (colorValue != -1) {
			// Scheme colors carry their index in the high byte and zero in the low 24 bits
			if (colorValue % (1 << 24) == 0) {
				int colorType = colorValue >> 24;
				if (colorType >= 0 && colorType <= 7) {
					if (colorScheme != null) {
						colorValue = colorScheme.getColor(colorType);
					}
				}
			}
			RgbColor colorRef = new RgbColor(colorValue, true);
			result = new RgbColor(colorRef.getRed(), colorRef.getGreen(), colorRef.getBlue(), 255);
		}
		return result;
	}
}
