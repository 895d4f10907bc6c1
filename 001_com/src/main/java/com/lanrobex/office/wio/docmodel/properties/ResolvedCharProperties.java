package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.Style;

/**
 * Resolves the span-level properties of a numbering level. Instances are
 * reused through {@link #init} and {@link #reset()}.
 */
public class ResolvedCharProperties extends AbstractSpanProperties {
	/**
	 * Not read in this class; init and reset only clear it.
	 */
	boolean ready;

	Style style;

	private PropertyBase defaultProperties;
	private ElementProperties elementProperties;
	private ElementProperties listProperties;
	private ElementProperties levelProperties;
	private ElementProperties overrideProperties;
	private ElementProperties fallbackOverrides;
	private Style baseStyle;
	private boolean levelResolved;
	int elementIndex;
	int levelIndex;

	public final ElementProperties getElementProperties() {
		return elementProperties;
	}

	/**
	 * Reset properties.
	 */
	public void reset() {
		// elementProperties and listProperties stay as they are, because init always assigns both
		// again.
		documentContext = null;
		defaultProperties = null;
		ready = false;
		style = null;
		levelResolved = false;
		levelProperties = null;
		fallbackOverrides = null;
		overrideProperties = null;
		baseStyle = null;
	}

	/**
	 * Loads the list definition, following a numbering style reference to the
	 * list it links to.
	 */
	private ElementProperties resolveListLevel(final int listId) {
		// Property 803 names a numbering style. When it is set, the list is replaced by the
		// numbering of that style, and then once more by that numbering's 800 link if it has one.
		// Only one hop of each kind is followed.
		ElementProperties listProps = documentContext.getListProperties(listId);

		int numRef = listProps.getIntProperty(803, -1);
		if (numRef != -1) {
			final NumberingStyle nstyle = (NumberingStyle) documentContext.getStyles().getStyle(numRef);
			numRef = nstyle.getNumberingId();
			listProps = documentContext.getListProperties(numRef);
			final int listRef = listProps.getIntProperty(800, -1);
			if (listRef != -1) {
				listProps = documentContext.getListProperties(listRef);
			}
		}
		return listProps;
	}

	/**
	 * Lookup order is the element's own level definition, then the resolved list's, then
	 * LvlProperties.DEFAULTS, so the result is never null. level must be a valid index into
	 * LEVEL_DEFINITION_IDS.
	 */
	private ElementProperties resolveLevelDefinition(final int level) {
		final LvlDefinitionProperty p = (LvlDefinitionProperty) elementProperties.getProperty(ListProperties.LEVEL_DEFINITION_IDS[level]);
		ElementProperties lvlProps = null;
		if (p != null) {
			lvlProps = p.getProperties();
		}
		if (lvlProps == null && listProperties != null) {
			final LvlDefinitionProperty p2 = (LvlDefinitionProperty) listProperties.getProperty(ListProperties.LEVEL_DEFINITION_IDS[level]);
			if (p2 != null) {
				lvlProps = p2.getProperties();
			}
		}
		if (lvlProps == null) {
			/* Try to get defaults */
			lvlProps = LvlProperties.DEFAULTS;
		}
		return lvlProps;
	}

	/**
	 * Falls back per property, so a level that defines only some IDs still gets every other ID
	 * from the defaults.
	 */
	private final Property findProperty(final ElementProperties elementProperties2, final int id) {
		final Property p = elementProperties2.getProperty(id);
		if (p != null) {
			return p;
		}
		return LvlProperties.DEFAULTS.getProperty(id);
	}

	private final Property getLevelProperty(final int id) {
		ensureLoaded();
		return findProperty(levelProperties, id);
	}

	/**
	 * Get an effective span-level property. If the property is not set, the
	 * default properties are queried.
	 */
	public Property getEffectiveProperty(final int propertyId) {
		Property p = getDeclaredProperty(propertyId);
		if (p == null) {
			p = getDefaultProperty(propertyId);
		}
		return p;
	}

	@Override
	public Property resolveProperty(final int propertyId) {
		return getEffectiveProperty(propertyId);
	}

	public int getIndentLevel() {
		final IntProperty p = (IntProperty) getLevelProperty(908);
		return p.getValue();
	}

	public int getLeftIndent() {
		final IntProperty p = (IntProperty) getLevelProperty(903);
		return p.getValue();
	}

	public int getFirstLineIndent() {
		final IntProperty p = (IntProperty) getLevelProperty(902);
		return p.getValue();
	}

	/**
	 * Reads any level of the list and ignores levelIndex and the lazily loaded level.
	 */
	public int getLevelFirstLine(final int level) {
		return ((IntProperty) findProperty(resolveLevelDefinition(level), 902)).getValue();
	}

	public int getLevelStart(final int level) {
		return ((IntProperty) findProperty(resolveLevelDefinition(level), 900)).getValue();
	}

	public int getFontSize() {
		final IntProperty p = (IntProperty) getEffectiveProperty(112);
		return p.getValue();
	}

	public int getLevelFontSize() {
		final IntProperty p = (IntProperty) getProperty(107);
		return p.getValue();
	}

	/**
	 * Get font name as string.
	 */
	public String getFontName() {
		final IntProperty p = (IntProperty) getEffectiveProperty(100);
		return documentContext.getFontName(p.getValue());
	}

	public int getStart() {
		return ((IntProperty) getLevelProperty(900)).getValue();
	}

	/**
	 * Get the numbering text definition of the level.
	 */
	public StringProperty getNumberingText() {
		// Loads the level first when needed. No default applies, so a missing 907 yields null.
		ensureLoaded();
		return (StringProperty) levelProperties.getProperty(907);
	}

	/**
	 * Get a property set as override for the current level, falling back to
	 * the base style. The default properties are not queried.
	 */
	public Property getOverrideProperty(final int propertyId) {
		// Uses the level's 909 container, then the paragraph-style side of the base style.
		Property p = null;
		ensureLoaded();
		if (overrideProperties != null) {
			p = overrideProperties.getProperty(propertyId);
		}
		if (p == null) {
			if (baseStyle != null) {
				p = getParagraphStyleProperty(baseStyle, propertyId);
			}
		}
		return p;
	}

	/**
	 * Get a property from the fallback set of the current level, falling back
	 * to the base style. The default properties are not queried.
	 */
	public Property getFallbackProperty(final int propertyId) {
		Property p = null;
		ensureLoaded();
		if (fallbackOverrides != null) {
			p = fallbackOverrides.getProperty(propertyId);
		}
		if (p == null) {
			if (baseStyle != null) {
				p = getSpanStyleProperty(baseStyle, propertyId);
			}
		}
		return p;
	}

	@Override
	public Property getDeclaredProperty(final int propertyId) {
		Property p = null;
		ensureLoaded();
		// Order is the level's 910 container, then the span given to init, then the span-style
		// side of the base style.
		if (fallbackOverrides != null) {
			p = fallbackOverrides.getDeclaredProperty(propertyId);
		}

		if (p == null) {
			/* Properties 106 and 113 are not taken from the span properties */
			if (propertyId != 106 && propertyId != 113) {
				p = defaultProperties.getDeclaredProperty(propertyId);
			}
		}

		if (p == null) {
			if (baseStyle != null) {
				p = getSpanStyleProperty(baseStyle, propertyId);
			}
		}
		return p;
	}

	@Override
	public boolean hasDecoration() {
		return false;
	}

	/**
	 * Lazy-load the level definitions.
	 */
	private final void ensureLoaded() {
		// Runs once per init or reset. levelResolved is set even when nothing is found, so missing
		// 909, 910 or 904 stay null and are not searched again.
		if (!levelResolved) {
			levelProperties = resolveLevelDefinition(levelIndex);

			/* Now get the inheritance information */
			if (levelProperties != null) {
				final ContainerProperty containerProp = (ContainerProperty) levelProperties.getProperty(909);
				if (containerProp != null) {
					overrideProperties = containerProp.getProperties();
				}

				final ContainerProperty fallbackProp = (ContainerProperty) levelProperties.getProperty(910);
				if (fallbackProp != null) {
					fallbackOverrides = fallbackProp.getProperties();
				}

				final int baseStyleId = levelProperties.getIntProperty(904, -1);
				if (baseStyleId != -1) {
					baseStyle = documentContext.getStyles().getStyle(baseStyleId);
				}
			}
			levelResolved = true;
		}
	}

	public int getTabStopOffset() {
		final IntProperty p = (IntProperty) getLevelProperty(906);
		return p.getValue();
	}

	public int getForegroundColor() {
		final ColorProperty p = (ColorProperty) getEffectiveProperty(108);
		return p.getArgb();
	}

	/**
	 * Gets the highlight color of the numbering. Without a highlight, the
	 * shading color is used; without shading, the inverted foreground color,
	 * or -1 if the foreground color is automatic.
	 */
	public int getHighlightColor() {
		final HighlightProperty highlight = (HighlightProperty) getEffectiveProperty(119);
		final int result;
		// A highlight with color index 0 counts as no highlight.
		if (highlight != null && highlight.getColorIndex() != 0) {
			result = highlight.getColor();
		}
		else {
			/* Try to resolve the shading color */
			ColorProperty p = (ColorProperty) getEffectiveProperty(109);
			if (p == null) {
				// Assumes the span defaults always define 109, because the next line dereferences
				// p.
				p = (ColorProperty) SpanProperties.DEFAULTS.getProperty(109);
			}
			if (!p.isAuto()) {
				result = p.getArgb();
			}
			else {
				final ColorProperty c = (ColorProperty) getEffectiveProperty(108);
				// Inverts the RGB and forces full alpha. For example, 0x102030 becomes 0xFFEFDFCF.
				result = !c.isAuto() ? ~c.getRgb() | 0xFF000000 : -1;
			}
		}
		return result;
	}

	public int getHighlightOrColor() {
		// 113 skips the span given to init (see getDeclaredProperty), so only the level and its
		// base style can set it.
		final ColorProperty fgCol = (ColorProperty) getEffectiveProperty(113);

		if (fgCol == null || fgCol.isAuto()) {
			return getForegroundColor();
		}

		return fgCol.getArgb();
	}

	public int getBackgroundColor() {
		final IntProperty p = (IntProperty) getEffectiveProperty(106);
		return p.getValue();
	}

	/**
	 * Must run before any getter. The list chain is resolved here, but level data stays lazy until
	 * first use.
	 */
	public void init(final DocumentContext documentContext, final int elementIndex, final int levelIndex, final PropertyBase span) {
		this.documentContext = documentContext;
		this.defaultProperties = span;
		this.elementIndex = elementIndex;
		this.levelIndex = levelIndex;

		/* Resolve the numbering definition and level */
		elementProperties = this.documentContext.getListProperties(elementIndex);

		// 800 links the element to a list. Without it, only the element's own level definitions
		// and the defaults apply.
		final int listId = elementProperties.getIntProperty(800, -1);
		if (listId != -1) {
			listProperties = resolveListLevel(listId);
		}
		else {
			listProperties = null;
		}

		ready = false;
		style = null;
		levelResolved = false;
		levelProperties = null;
		fallbackOverrides = null;
		overrideProperties = null;
		baseStyle = null;
	}
}
