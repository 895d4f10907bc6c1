package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.Style;

/**
 * Call load before any getter. Level data is then read lazily by ensureLoaded and cached until the
 * next load or reset.
 */
public class ListElementProperties extends ResolvableProperties {
	int numId;
	int levelIndex;
	boolean resolved = false;
	/**
	 * Properties of the root numbering or <code>null</code> if the list has no
	 * root list id.
	 */
	private ElementProperties numberingProperties;

	private PropertyLookup listOverrides;

	Style paragraphStyle;

	/** Properties of the list given by <code>numId</code>. */
	private ElementProperties levelProperties;

	// # from here on all values are lazily loaded

	/**
	 * True if the level data has been already loaded.
	 */
	private boolean loaded;

	/**
	 * Properties of the resolved list level.
	 */
	private ElementProperties lvlDefinition;

	private ElementProperties overrideProperties;

	private ElementProperties levelOverrides;

	/**
	 * Level style of the resolved level. This might be <code>null</code>.
	 */
	private Style levelStyle;

	/**
	 * This clears the document and the cached level data. load must run again before any lookup.
	 */
	public void reset() {
		document = null;
		listOverrides = null;
		resolved = false;
		paragraphStyle = null;
		loaded = false;
		lvlDefinition = null;
		overrideProperties = null;
		levelOverrides = null;
		levelStyle = null;
	}

	/**
	 * A list that sets 803 is redirected through the NumberingStyle at that style index. The
	 * style's list then replaces it, and if that list sets 800, the referenced list is used
	 * instead. The style at the index must be a NumberingStyle, or the cast throws.
	 */
	private ElementProperties resolveNumbering(int resolvedNumId) {

		// Resolve numbering style (can also be a numbering list)
		ElementProperties pris = this.document
				.getListProperties(resolvedNumId);

		int numberingIDIndex = pris.getInt(803,
				-1);
		if (numberingIDIndex != -1) {
			NumberingStyle style = (NumberingStyle) document.getStyles()
					.getStyleAt(numberingIDIndex);
			pris = document.getListProperties(style.getListId());

			int styleIndex = pris.getInt(
					800, -1);
			if (styleIndex != -1) {
				ElementProperties overrideProperties = document
						.getListProperties(styleIndex);
				pris = overrideProperties;
			}
		}
		return pris;
	}

	/**
	 * Property 100 is used as an index into the document's string table.
	 */
	public String getLevelText() {
		IntProperty index = (IntProperty) getEffectiveProperty(100);
		return this.document.getFontName(index.getValue());
	}

	/**
	 * Lookup order is the list's own level, then the root numbering's level, then
	 * LvlProperties.DEFAULT, so the result is never null.
	 */
	private final ElementProperties getLevelDefinition(int index) {
		ElementProperties level = null;

		// Try override properties.
		LvlDefinitionProperty levelOverride = (LvlDefinitionProperty) this.levelProperties
				.getPropertyIfSet(ListProperties.LIST_IDS[index]);
		if (levelOverride != null) {
			level = levelOverride.getProperties();
		}
		// Try root properties.
		if (level == null && this.numberingProperties != null) {
			LvlDefinitionProperty root = (LvlDefinitionProperty) this.numberingProperties
					.getPropertyIfSet(ListProperties.LIST_IDS[index]);
			if (root != null) {
				level = root.getProperties();
			}
		}
		// Defaults
		return (level == null) ? LvlProperties.DEFAULT
				: level;
	}

	/**
	 * Callers unbox the result directly, so any id they ask for must be set in the level or in the
	 * defaults.
	 */
	private final Property findProperty(ElementProperties elementProperties,
			int id) {
		Property propertyIfSet = elementProperties.getPropertyIfSet(id);
		if (propertyIfSet == null) {
			propertyIfSet = LvlProperties.DEFAULT
					.getPropertyIfSet(id);
		}
		return propertyIfSet;
	}

	private final Property getLevelProperty(int propertyId) {
		ensureLoaded();
		return findProperty(this.lvlDefinition, propertyId);
	}

	/**
	 * This walks the getProperty chain first, then the document's span defaults.
	 */
	public Property getEffectiveProperty(int id) {
		Property p = this.getProperty(id);
		if (p == null) {
			p = this.findDefaultProperty(id);
		}
		return p;
	}

	public int getStartAt() {
		return ((IntProperty) getLevelProperty(902))
				.getValue();
	}

	public int getStartAtForLevel(int index) {
		return ((IntProperty) findProperty(getLevelDefinition(index),
				902)).getValue();
	}

	/**
	 * This does not call ensureLoaded, so an earlier call must have loaded the level. There is no
	 * fallback to defaults.
	 */
	public StringProperty getLevelTextProperty() {
		return (StringProperty) this.lvlDefinition
				.getPropertyIfSet(907);
	}

	/**
	 * Checks the level's 909 container first, then the level style's paragraph chain. A null
	 * result lets the caller keep searching.
	 */
	public Property getParagraphProperty(int id) {
		Property p = null;

		ensureLoaded();

		// Level overriden properties.
		if (this.levelOverrides != null) {
			p = this.levelOverrides.getPropertyIfSet(id);
		}
		// We check in level style
		if (p == null && this.levelStyle != null) {
			p = findParagraphStyleProperty(this.levelStyle, id);
		}
		return p;
	}

	@Override
	public Property getRawProperty(int id) {
		return getEffectiveProperty(id);
	}

	/**
	 * Order is the level's 910 container, then the list overrides, then the level style's span
	 * chain. Defaults are added only by getEffectiveProperty.
	 */
	@Override
	public Property getProperty(int id) {

		Property p = null;

		ensureLoaded();

		// Overrides of the list level come first.
		if (this.overrideProperties != null) {
			p = this.overrideProperties.getProperty(id);
		}

		// Properties 106 and 113 are never taken from the list overrides.
		if (p == null && id != 106 && id != 113) {
			p = this.listOverrides.getProperty(id);
		}

		// Finally look into the list-level style.
		if (p == null) {
			if (this.levelStyle != null) {
				p = findSpanStyleProperty(this.levelStyle, id);
			}
		}

		return p;
	}

	public int getNumberingType(int level) {
		return ((IntProperty) findProperty(getLevelDefinition(level),
				900)).getValue();
	}

	/**
	 * Figure out the follow distance.
	 */
	public int getFollowIndent() {
		return ((IntProperty) getLevelProperty(906))
				.getValue();
	}

	/**
	 * Clears all lazy state so the next lookup re-reads the level for the new numId and
	 * levelIndex.
	 */
	public void load(DocumentModel doc, int numId, int levelIndex,
			PropertyLookup parent) {
		this.document = doc;
		this.listOverrides = parent;
		this.numId = numId;
		this.levelIndex = levelIndex;

		// Resolve level information
		this.levelProperties = this.document.getListProperties(numId);

		// Get numbering from rootNumId or null
		int rootNumId = this.levelProperties.getInt(
				800, -1);
		if (rootNumId != -1) {
			this.numberingProperties = resolveNumbering(rootNumId);
		} else {
			this.numberingProperties = null;
		}

		// Reset laziness flags
		this.resolved = false;
		this.paragraphStyle = null;
		this.loaded = false;
		this.lvlDefinition = null;
		this.overrideProperties = null;
		this.levelOverrides = null;
		this.levelStyle = null;
	}

	@Override
	public boolean needsResolution() {
		return false;
	}

	/**
	 * loaded is set even when 909, 910 or 904 are absent. The matching fields then stay null until
	 * the next load.
	 */
	private final void ensureLoaded() {
		if (!this.loaded) {
			// Resolve level-specific properties
			this.lvlDefinition = getLevelDefinition(this.levelIndex);

			if (this.lvlDefinition != null) {
				ContainerProperty mergedLevelProperties = (ContainerProperty) this.lvlDefinition
						.getPropertyIfSet(909);
				if (mergedLevelProperties != null) {
					this.levelOverrides = mergedLevelProperties.getProperties();
				}
				ContainerProperty overridePris = (ContainerProperty) this.lvlDefinition
						.getPropertyIfSet(910);
				if (overridePris != null) {
					this.overrideProperties = overridePris.getProperties();
				}

				// If there is a style, we load it.
				int styleId = this.lvlDefinition.getInt(
						904, -1);
				if (styleId != -1) {
					this.levelStyle = this.document.getStyles().getStyleAt(
							styleId);
				}
			}
			this.loaded = true;
		}
	}

	public int getLevelIndex() {
		return ((IntProperty) this
				.getPropertyIfSet(107)).getValue();
	}
}
