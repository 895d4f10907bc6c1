/*
 * Reads a theme part from the entity cache into a ThemeColorMapper, then builds a PropertyLookup
 * from it. The mapper receives twelve scheme colors, the major and minor fonts, and the format
 * scheme's fill, line, effect and background-fill lists. When the theme part is absent, the lookup
 * is built from an empty mapper. Blip fills read colorSource, partName and styles, and only the
 * four-argument constructor sets them; any theme containing a blip fill needs that constructor.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeColorConverter {
	private PowerPointDocument context;
	/**
	 * Maps image part names to image ids. It is read only for blip fills, and a name missing from
	 * the map gives a null id.
	 */
	private Map<PartName, PrefixedId> styles;
	private PartName partName;
	/**
	 * Part whose relationships resolve blip embed ids into target names.
	 */
	private ContentPart colorSource;

	public ThemeColorConverter(PowerPointDocument document) {
		this.context = document;
	}

	public ThemeColorConverter(PowerPointDocument document, ContentPart color,
			PartName partName, HashMap styles) {
		this.context = document;
		this.colorSource = color;
		this.partName = partName;
		this.styles = styles;
	}

	/**
	 * The cached entry must be a ContentPart whose body is an OfficeStyleSheet. Colors, fonts and
	 * the format scheme are written in that order into one mapper.
	 */
	public PropertyLookup readTheme(EntityCache cache, PartName name) {
		ThemeColorMapper mapper = new ThemeColorMapper();
		if (cache.hasPart(name)) {
			ContentPart template = (ContentPart) cache.getEntity(name);
			OfficeStyleSheet styleSheet = (OfficeStyleSheet) template.getBody();
			ThemeElements elements = styleSheet.themeElements;
			writeColors(mapper, elements.colorScheme);
			writeFonts(mapper, elements.fontScheme);
			writeFormatScheme(mapper, elements.formatScheme);
		}

		return mapper.build(context);
	}

	/**
	 * Pairs the twelve scheme entries one-to-one with ThemeColorSlot values: the two darks and two
	 * lights, then the six accents, then the two hyperlink entries.
	 */
	public void writeColors(ThemeColorMapper mapper, ColorScheme2 colors) {
		ColorValue dk12 = ColorValue.create(colors.dark1);
		mapper.applyColor(ThemeColorSlot.Dark1, dk12);

		ColorValue dk22 = ColorValue.create(colors.dark2);
		mapper.applyColor(ThemeColorSlot.Dark2, dk22);

		ColorValue lt1 = ColorValue.create(colors.light1);
		mapper.applyColor(ThemeColorSlot.Light1, lt1);

		ColorValue lt2 = ColorValue.create(colors.light2);
		mapper.applyColor(ThemeColorSlot.Light2, lt2);

		ColorValue a1 = ColorValue.create(colors.accent1);
		mapper.applyColor(ThemeColorSlot.Accent1, a1);

		ColorValue a2 = ColorValue.create(colors.accent2);
		mapper.applyColor(ThemeColorSlot.Accent2, a2);

		ColorValue a3 = ColorValue.create(colors.accent3);
		mapper.applyColor(ThemeColorSlot.Accent3, a3);

		ColorValue a4 = ColorValue.create(colors.accent4);
		mapper.applyColor(ThemeColorSlot.Accent4, a4);

		ColorValue a5 = ColorValue.create(colors.accent5);
		mapper.applyColor(ThemeColorSlot.Accent5, a5);

		ColorValue a6 = ColorValue.create(colors.accent6);
		mapper.applyColor(ThemeColorSlot.Accent6, a6);

		ColorValue hl = ColorValue.create(colors.hyperlink);
		mapper.applyColor(ThemeColorSlot.Hyperlink, hl);

		ColorValue fhl = ColorValue.create(colors.followedHyperlink);
		mapper.applyColor(ThemeColorSlot.HyperlinkFollowed, fhl);
	}

	/**
	 * Major fonts go in as aliases and minor fonts as names, keyed by script. "latin", "ea" and
	 * "cs" come first, then each supplemental font under its own script. The latin, ea and cs
	 * elements of both fonts are read without null checks, so they must be present.
	 */
	public void writeFonts(ThemeColorMapper mapper, FontSchemeElement fonts) {
		FontElement major = fonts.majorFont;
		FontElement minor = fonts.minorFont;
		mapper.putAlias("latin", major.latin.typeface);
		mapper.putAlias("ea", major.ea.typeface);
		mapper.putAlias("cs", major.cs.typeface);
		mapper.putName("latin", minor.latin.typeface);
		mapper.putName("ea", minor.ea.typeface);
		mapper.putName("cs", minor.cs.typeface);

		// The supplemental list must be non-null; an empty list adds nothing.
		if (!major.supplementalFonts.isEmpty()) {
			for (SupplementalFont font : (List<SupplementalFont>) major.supplementalFonts) {
				mapper.putAlias(font.script, font.typeface);
			}
		}

		if (!minor.supplementalFonts.isEmpty()) {
			for (SupplementalFont font : (List<SupplementalFont>) minor.supplementalFonts) {
				mapper.putName(font.script, font.typeface);
			}
		}
	}

	/**
	 * Routes each list through a helper, walked in stored order. Fill styles go to writeFill,
	 * which feeds addBackground. Line styles go to writeGradient, effect styles to writeNoFill and
	 * background fills to writeLine, and those three all feed addFill.
	 */
	public void writeFormatScheme(ThemeColorMapper mapper, StyleMatrix style) {
		for (ElementHandler element : style.fillStyles.fills) {
			this.writeFill(mapper, element);
		}

		for (LineStyle2 line : (List<LineStyle2>) style.lineStyles.lineStyles) {
			this.writeGradient(mapper, line);
		}

		// Each effect style adds exactly one entry, whatever its content.
		for (EffectStyleItemHandler effect : style.effectStyles.styles) {
			this.writeNoFill(mapper, effect);
		}

		for (ElementHandler element : (List<ElementHandler>) style.bgFillStyles.backgroundFills) {
			this.writeLine(mapper, element);
		}

	}

	/**
	 * Converts one fill element into a value added with addBackground. No fill becomes the
	 * identity property, and a solid fill becomes a matcher around its color. Gradient, blip and
	 * pattern fills are built below, and a group fill adds the identity value. An element of any
	 * other type adds nothing.
	 */
	public void writeFill(ThemeColorMapper mapper, ElementHandler element) {
		if (element instanceof NoFillProperties) {
			mapper.addBackground(IdentityProperty.getInstance());
		} else {
			ColorValue color;
			if (element instanceof SolidColorFill) {
				SolidColorFill solid = (SolidColorFill) element;
				color = ColorValue.create(solid);
				mapper.addBackground(new ObjectRefMatcher(color));
			} else if (element instanceof GradientFill) {
				GradientFill gradient = (GradientFill) element;
				// A gradient with path set is treated as a path gradient even when linear is also
				// set. A gradient with neither adds null.
				AbstractValue value = gradient.path != null ? FillFactory.createPathGradient(gradient) : (gradient.linear != null ? FillFactory.createGradientPaint(gradient) : null);
				mapper.addBackground(value);
			} else if (element instanceof BlipFill) {
				BlipFill fill = (BlipFill) element;
				String embed = null;
				// Without a blip, embed stays null and the PartName is built with a null target.
				if (null != fill.blip)
					embed = ReferenceResolver.resolve(this.colorSource, fill.blip.embedRelId);

				PartName name = new PartName(this.partName.getPath(), embed);
				PrefixedId imageId = this.styles.get(name);
				RectPropertyValue rect = null;
				if (fill.sourceRect != null) {
					rect = new RectPropertyValue(fill.sourceRect.left,
							fill.sourceRect.top, fill.sourceRect.right,
							fill.sourceRect.bottom);
				}

				// Tile takes precedence over stretch. With neither, null is added as the
				// background.
				OuterShadow result = null;
				if (fill.tile != null) {
					PictureAlignment alignKey = AttributeValueParser
							.parseRectangleAlignment(fill.tile.algn);
					TileFlip flip = AttributeValueParser
							.parseTileFlip(fill.tile.flip);
					IntPropertyValue horizontal = IntPropertyValue.of(fill.tile.sx);
					IntPropertyValue vertical = IntPropertyValue.of(fill.tile.sy);
					// tx and ty are narrowed to int before being passed to PropertyValues.of.
					PropertyValues left = PropertyValues
							.of(2, (int) fill.tile.tx);
					PropertyValues top = PropertyValues.of(2,
							(int) fill.tile.ty);
					LineStyle3 box = new LineStyle3(
							EnumValue2.of(alignKey), EnumValue2.of(flip),
							horizontal, vertical, left, top);
					result = new OuterShadow(imageId, rect, box);
				} else if (fill.stretch != null) {
					RectPropertyValue box = null;
					if (fill.stretch.fillRect != null) {
						box = new RectPropertyValue(fill.stretch.fillRect.left,
								fill.stretch.fillRect.top,
								fill.stretch.fillRect.right,
								fill.stretch.fillRect.bottom);
					}

					result = new OuterShadow(imageId, rect, box);
				}

				mapper.addBackground(result);
			} else if (element instanceof PatternFill) {
				PatternFill pattern = (PatternFill) element;
				// Pct5 is used when the element names no pattern.
				PresetPattern align1 = PresetPattern.Pct5;
				if (pattern.pattern != null)
					align1 = AttributeValueParser.parsePatternType(pattern.pattern);

				ColorValue fore = ColorValue.create(pattern.foreground);
				ColorValue back = ColorValue.create(pattern.background);
				// The pair is built with the background color before the foreground color.
				mapper.addBackground(new PairKey(align1, back, fore));
			} else if (element instanceof GroupFillPropertiesElement) {
				mapper.addBackground(IdentityValue.getInstance());
			}

		}
	}

	/**
	 * Performs the same element-by-element conversion as writeFill, but every result goes to
	 * addFill. A change to one method's cases needs the matching change in the other.
	 */
	public void writeLine(ThemeColorMapper mapper, ElementHandler element) {
		if (element instanceof NoFillProperties) {
			mapper.addFill(IdentityProperty.getInstance());
		} else {
			ColorValue color;
			if (element instanceof SolidColorFill) {
				SolidColorFill solid = (SolidColorFill) element;
				color = ColorValue.create(solid);
				mapper.addFill(new ObjectRefMatcher(color));
			} else if (element instanceof GradientFill) {
				GradientFill gradient = (GradientFill) element;
				AbstractValue value = gradient.path != null ? FillFactory.createPathGradient(gradient) : (gradient.linear != null ? FillFactory.createGradientPaint(gradient) : null);
				mapper.addFill(value);
			} else if (element instanceof BlipFill) {
				BlipFill fill = (BlipFill) element;
				String embed = null;
				if (null != fill.blip)
					embed = ReferenceResolver.resolve(this.colorSource, fill.blip.embedRelId);

				PartName name = new PartName(this.partName.getPath(), embed);
				PrefixedId imageId = this.styles.get(name);
				RectPropertyValue rect = null;
				if (fill.sourceRect != null) {
					rect = new RectPropertyValue(fill.sourceRect.left,
							fill.sourceRect.top, fill.sourceRect.right,
							fill.sourceRect.bottom);
				}

				OuterShadow result = null;
				if (fill.tile != null) {
					PictureAlignment alignKey = AttributeValueParser
							.parseRectangleAlignment(fill.tile.algn);
					TileFlip flip = AttributeValueParser
							.parseTileFlip(fill.tile.flip);
					IntPropertyValue horizontal = IntPropertyValue.of(fill.tile.sx);
					IntPropertyValue vertical = IntPropertyValue.of(fill.tile.sy);
					PropertyValues left = PropertyValues
							.of(2, (int) fill.tile.tx);
					PropertyValues top = PropertyValues.of(2,
							(int) fill.tile.ty);
					LineStyle3 box = new LineStyle3(
							EnumValue2.of(alignKey), EnumValue2.of(flip),
							horizontal, vertical, left, top);
					result = new OuterShadow(imageId, rect, box);
				} else if (fill.stretch != null) {
					RectPropertyValue box = null;
					if (fill.stretch.fillRect != null) {
						box = new RectPropertyValue(fill.stretch.fillRect.left,
								fill.stretch.fillRect.top,
								fill.stretch.fillRect.right,
								fill.stretch.fillRect.bottom);
					}

					result = new OuterShadow(imageId, rect, box);
				}

				mapper.addFill(result);
			} else if (element instanceof PatternFill) {
				PatternFill pattern = (PatternFill) element;
				PresetPattern align1 = PresetPattern.Pct5;
				if (pattern.pattern != null)
					align1 = AttributeValueParser.parsePatternType(pattern.pattern);

				ColorValue fore = ColorValue.create(pattern.foreground);
				ColorValue back = ColorValue.create(pattern.background);
				mapper.addFill(new PairKey(align1, back, fore));
			} else if (element instanceof GroupFillPropertiesElement) {
				mapper.addFill(IdentityValue.getInstance());
			}

		}
	}

	/**
	 * Converts a line style through LineStyleConverter and adds the resulting properties with
	 * addFill.
	 */
	public void writeGradient(ThemeColorMapper mapper, LineStyle2 line) {
		mapper.addFill(LineStyleConverter.toLineProperties(line));
	}

	/**
	 * Ignores the effect element and adds a new NoneValue. The number of entries added therefore
	 * matches the length of the effect list.
	 */
	public void writeNoFill(ThemeColorMapper mapper,
			EffectStyleItemHandler effect) {
		mapper.addFill(new NoneValue());
	}

}
