package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.util.UnitConverter;

import java.util.ArrayList;

/**
 * Resolves paragraph-level properties from the direct properties, the
 * numbering and the paragraph style. Style and numbering are resolved lazily.
 */
public class ParagraphContext extends StyledPropertyResolver {
	private boolean styleResolved = false;
	public ElementProperties elementProperties;
	private ElementStore document;
	private int startIndex;
	private int endIndex;

	private Style style;
	/**
	 * -1 means the table level has not been read yet for this load.
	 */
	private int cachedLevel = -1;
	/**
	 * Scratch context used to load the neighbouring paragraph during spacing adjustment. It is
	 * reset after each use.
	 */
	private ParagraphContext previousContext;
	private int numberingLevel;
	private int numberingOffset;
	private boolean numberingLoaded;

	private SpanPropertyAccessor numberingStyle = null;
	private ResolvedCharProperties charProperties;
	private boolean borderResolved = false;
	private boolean borderLoaded = false;

	public ParagraphContext() {
		super();
		// The helper gets no previousContext of its own. This stops the constructors from
		// recursing and disables neighbour adjustment inside the helper.
		previousContext = new ParagraphContext(false);
	}

	public ParagraphContext(final boolean shouldCreatePreviousContext) {
		super();
	}

	/**
	 * numberingLevel and numberingOffset are kept. Clearing numberingLoaded makes the next load
	 * resolve numbering again.
	 */
	public void reset() {
		elementProperties = null;
		document = null;
		style = null;
		styleResolved = false;
		if (numberingStyle != null) {
			numberingStyle.reset();
		}
		if (charProperties != null) {
			charProperties.reset();
		}
		numberingLoaded = false;
	}

	/**
	 * Gets the list referenced by the paragraph's numbering element, or the
	 * numbering element index itself if it references no list.
	 * 
	 * @return The list or element index, or -1 if no numbering is applied.
	 */
	public int getNumberingLevel() {
		int result;

		// Resolves one level of 800 redirection only.
		if (numberingLevel == -1) {
			result = -1;
		}
		else {
			result = numberingLevel;
			/* Get list item */
			final ElementProperties overrideElement = documentContext.getListProperties(numberingLevel);
			if (overrideElement != null) {
				final int i = overrideElement.getIntProperty(800, -1);
				if (i != -1) {
					/* Override */
					result = i;
				}
			}
		}
		return result;
	}

	public int getLeftIndentTwips() {
		return ((IntProperty) findProperty(208)).getValue();
	}

	public int getRightIndentTwips() {
		return ((IntProperty) findProperty(202)).getValue();
	}

	public int getSpaceBeforeTwips() {
		return ((IntProperty) findProperty(200)).getValue();
	}

	public int getSpaceAfterTwips() {
		return ((IntProperty) findProperty(206)).getValue();
	}

	public int getFirstLineTwips() {
		return ((IntProperty) findProperty(205)).getValue();
	}

	public int getAlignment() {
		return ((IntProperty) findProperty(201)).getValue();
	}

	/**
	 * Gets the element index of the cached numbering level, or -1 if it is not
	 * specified.
	 */
	public int getElementIndex() {
		return numberingLevel;
	}

	/**
	 * Gets the level index of the cached numbering level, or -1.
	 */
	public int getLevelIndex() {
		return numberingOffset;
	}

	/**
	 * Gets the resolved numbering properties for the paragraph, or
	 * <code>null</code> if no numbering is applied.
	 * <p>
	 * The returned instance is reused, so it must not be used beyond the next
	 * load of this context.
	 */
	public ResolvedCharProperties getNumberingProperties() {
		ResolvedCharProperties result = null;
		// Resolution happens once per load. Later calls return the cached instance, or null when
		// numberingLevel is -1.
		if (!numberingLoaded) {
			numberingLoaded = true;

			if (getElementIndex() != -1) {
				if (numberingStyle == null) {
					numberingStyle = new SpanPropertyAccessor();
				}
				// The numbering's span defaults come from the span state at endIndex.
				numberingStyle.load(documentContext, document, endIndex);
				if (charProperties == null) {
					charProperties = new ResolvedCharProperties();
				}
				charProperties.init(documentContext, getElementIndex(), getLevelIndex(), numberingStyle);
				result = charProperties;
			}
		}
		else if (numberingLevel != -1) {
			result = charProperties;
		}

		return result;
	}

	/**
	 * Finds the property with the given ID in the paragraph, then in the
	 * document's default properties, then in the built-in defaults.
	 */
	private Property findProperty(final int propertyId) {

		Property p = getDeclaredProperty(propertyId);
		if (p == null) {
			final ElementProperties normalStyle = documentContext.getStyles().getDefaultProperties();
			if (normalStyle != null) {
				p = normalStyle.getProperty(propertyId);
			}

			/* Finally, try built-in defaults */
			if (p == null) {
				p = ParagraphProperties.DEFAULTS.getProperty(propertyId);
			}
		}
		return p;
	}

	public float getLeftTab(final float currentPos) {
		return computeTabOffset(currentPos, ParagraphProperties.LEFT_TAB_SPACING);
	}

	public float getRightTab(final float currentPos) {
		return computeTabOffset(currentPos, ParagraphProperties.RIGHT_TAB_SPACING);
	}

	/**
	 * Computes the distance from the current position to the next tab stop.
	 * Past the last tab stop, or without tab stops, the spacing
	 * <code>tabSpacer</code> is repeated.
	 */
	private float computeTabOffset(final float currentPos, final int tabSpacer) {
		// Without tab stops, the spacing repeats from 0. For example, with a spacing of 48 px and
		// currentPos 100, offset grows to 144 and 44 is returned. A position exactly on a multiple
		// returns 0.
		float offset = 0;

		final ArrayList<TabElement> elements = getTabElements();
		if (elements == null) {
			while (currentPos > offset) {
				offset += UnitConverter.toRenderPixels(tabSpacer);
			}
			return offset - currentPos;
		}

		/*
		 * Scan for the first tab stop at or after the current position
		 */
		final int n = elements.size();
		float position = 0;
		int i = 0;
		TabElement el;
		// Past the last stop, position keeps growing by the spacing from that stop, so the loop
		// always ends.
		do {
			if (i >= n) {
				position += UnitConverter.toRenderPixels(tabSpacer);
				el = null;
			}
			else {
				el = elements.get(i);
				position = UnitConverter.toRenderPixels(el._position);
			}
			i++;
		} while (currentPos > position);

		final float distance = position - currentPos;
		float result = UnitConverter.toRenderPixels(ParagraphProperties.MIN_TAB_WIDTH);
		/* Other tab stops, and distances below the minimum, yield the minimum width */
		if ((el == null || el._alignment == 1) && !(distance < result)) {
			result = distance;
		}
		return result;
	}

	/**
	 * Gets the tab stops of the current element, joining the direct tab stops
	 * and the tab stops of the style. If both define a tab stop at the same
	 * position, the direct tab stop has precedence.
	 * 
	 * @return List of tab stops, or <code>null</code> if no tab stops are
	 *         specified.
	 */
	private ArrayList<TabElement> getTabElements() {
		// The merge keeps position order only if both lists are already sorted. The result can be
		// a property's own backing list, so callers must not modify it.
		ArrayList<TabElement> result;
		final TabsProperty p1 = (TabsProperty) elementProperties.getProperty(221);
		/* Get style properties */
		TabsProperty p2;
		resolveStyle();
		if (style != null && getParagraphStyleProperty(style, 221) instanceof TabsProperty) {
			p2 = (TabsProperty) getParagraphStyleProperty(style, 221);
		}
		else {
			p2 = null;
		}

		if (p1 != null) {
			if (p2 != null) {
				final int n1 = p1.size();
				final int n2 = p2.size();
				result = new ArrayList<TabElement>(n1 + n2);

				int i1 = 0;
				int i2 = 0;
				while (i1 < n1 || i2 < n2) {
					if (i1 < n1 && i2 < n2) {
						final TabElement e1 = (TabElement) p1.getElement(i1);
						final TabElement e2 = (TabElement) p2.getElement(i2);

						if (e1._position != e2._position) {
							if (e1._position < e2._position) {
								result.add(e1);
								i1++;
							}
							else {
								result.add(e2);
								i2++;
							}
						}
						else {
							/* Add only one of them */
							result.add(e1);
							i1++;
							i2++;
						}
					}
					else {
						if (i1 < n1 && i2 >= n2) {
							/* Add first */
							final TabElement e1 = (TabElement) p1.getElement(i1);
							result.add(e1);
							i1++;
						}
						else {
							if (i1 >= n1 && i2 < n2) {
								/* Add second */
								final TabElement e2 = (TabElement) p2.getElement(i2);
								result.add(e2);
								i2++;
							}
						}
					}
				}
			}
			else {
				result = p1._elements;
			}
		}
		else {
			if (p2 != null) {
				// A style list that is not an ArrayList is treated as having no tab stops.
				if (p2._elements instanceof ArrayList) {
					result = (ArrayList<TabElement>) p2._elements;
				}
				else {
					result = null;
				}
			}
			else {
				result = null;
			}
		}

		return result;
	}

	/**
	 * Return, whether the paragraph contains explicit tabs.
	 */
	public boolean hasTabs() {
		return elementProperties.getProperty(296) != null;
	}
	
	public boolean isKeepTogether() {
		return ((BooleanProperty) findProperty(207)).getValue();
	}

	public boolean isKeepNext() {
		// This cache is cleared only by loadParagraph, not by load or reset.
		if (borderLoaded == false) {
			borderLoaded = true;
			borderResolved = false;
			final BooleanProperty property = (BooleanProperty) findProperty(220);
			if (property != null) {
				borderResolved = property._value;
			}

		}
		return borderResolved;
	}

	/**
	 * Checks whether the paragraph at the given index has the same parent
	 * table cell as the current paragraph, or whether both are outside of
	 * tables.
	 *
	 * @param index
	 *            The paragraph index to compare with.
	 */
	private boolean hasSameCell(final int index) {
		final int startLevel = getCachedLevel();
		final int endLevel = document.getTableLevel(index);
		/* Neither paragraph is part of a table */
		if (startLevel == 0 && endLevel == 0) {
			return true;
		}
		else if (startLevel == endLevel) {
			/* Paragraphs are in a table, and have the same level */
			return (document.getContainerIndex(startIndex, startLevel, ElementPropertiesType.cellProperties) == document.getContainerIndex(index, startLevel,
					ElementPropertiesType.cellProperties));
		}
		else {
			return false;
		}
	}

	public int getCachedElementIndexOrLevel() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public HashMapElementProperties collectProperties(final int[] propertyIds) {
		final HashMapElementProperties properties = new HashMapElementProperties();
		for (int i = 0; i < propertyIds.length; i++) {
			properties.setProperty(propertyIds[i], findProperty(propertyIds[i]));
		}
		return properties;
	}

	@Override
	public Property resolveProperty(final int propertyId) {
		return findProperty(propertyId);
	}

	private int getCachedLevel() {
		if (cachedLevel == -1) {
			cachedLevel = document.getTableLevel(startIndex);
		}

		return cachedLevel;
	}

	/**
	 * Returns the spacing adjusted against the following paragraph, if that
	 * paragraph is in the same table cell.
	 */
	public int getSpaceBeforeAdjusted() {
		// Compares this paragraph with the following one at endIndex + 1, and only inside the same
		// cell. For example, a before-spacing of 120 against a following after-spacing of 240
		// becomes 0.
		int spacingBefore = ((IntProperty) findProperty(204)).getValue();

		if (previousContext != null) {
			final int count = document.getCount();
			final boolean adjust = (endIndex < count - 1) ? hasSameCell(endIndex + 1) : false;
			if (adjust) {
				final ElementProperties props = document.getProperties(endIndex + 1, ElementPropertiesType.paragraphProperties);
				// Loading previousContext overwrites its state. The reset afterwards drops its
				// document references.
				previousContext.load(props, endIndex + 1, endIndex + 1, document, documentContext);
				final int spacingAfter = ((IntProperty) previousContext.findProperty(203)).getValue();
				if (spacingBefore < spacingAfter) {
					spacingBefore = 0;
				}
				final int thisStyleID = getStyleId();
				final int previousStyleID = previousContext.getStyleId();
				if (spacingBefore > 0 && thisStyleID == previousStyleID) {
					if (isKeepTogether()) {
						spacingBefore = 0;
					}
					else {
						if (previousContext.isKeepTogether()) {
							// Reached only when spacingBefore >= spacingAfter, so the result is
							// never negative.
							spacingBefore -= spacingAfter;
						}
					}
				}
				previousContext.reset();
			}
		}
		return spacingBefore;
	}

	/**
	 * Returns the spacing adjusted against the preceding paragraph, if that
	 * paragraph is in the same table cell.
	 */
	public int getSpaceAfterAdjusted() {
		// Compares this paragraph with the preceding one at startIndex - 1. Unlike
		// getSpaceBeforeAdjusted, equal values are dropped here: 240 against 240 gives 0.
		int spacingAfter = ((IntProperty) findProperty(203)).getValue();

		if (previousContext != null) {
			final boolean adjust = (startIndex > 0) ? hasSameCell(startIndex - 1) : false;
			if (adjust) {
				final ElementProperties props = document.getProperties(startIndex - 1, ElementPropertiesType.paragraphProperties);
				previousContext.load(props, startIndex - 1, startIndex - 1, document, documentContext);
				final int spacingBefore = ((IntProperty) previousContext.findProperty(204)).getValue();
				if (spacingAfter <= spacingBefore) {
					spacingAfter = 0;
				}
				final int thisStyleID = getStyleId();
				final int previousStyleID = previousContext.getStyleId();
				if (spacingAfter > 0 && thisStyleID == previousStyleID) {
					if (!isKeepTogether()) {
						if (previousContext.isKeepTogether()) {
							// Reached only when spacingAfter > spacingBefore, so the result stays
							// positive.
							spacingAfter -= spacingBefore;
						}
					}
					else {
						spacingAfter = 0;
					}

				}
				previousContext.reset();
			}
		}
		return spacingAfter;
	}

	public ElementProperties getParentElement() {
		ElementProperties props = null;
		final IntProperty parent = (IntProperty) elementProperties.getProperty(0);
		if (parent != null) {
			final DocumentContext docCtx = document.getDocumentContext();
			if (docCtx.getStyles() != null) {
				props = docCtx.getStyles().getStyleProperties(parent.getValue());
			}
		}
		return props;
	}

	/**
	 * Gets a property of the paragraph. If it is not set directly, the
	 * numbering overrides and then the paragraph style are queried.
	 * @param propertyId The property ID to get.
	 * @return The property, or <code>null</code> if the property is not found.
	 */
	@Override
	public Property getDeclaredProperty(final int propertyId) {
		Property p = elementProperties.getProperty(propertyId);
		if (p == null) {
			/* Try to lookup style properties */
			resolveStyle();
			// charProperties exists whenever numberingLevel is not -1, because resolveNumbering
			// creates it when the level is set.
			if (numberingLevel != -1) {
				p = charProperties.getOverrideProperty(propertyId);
			}
			if (p == null && style != null) {
				p = getParagraphStyleProperty(style, propertyId);
			}
		}
		return p;
	}

	/**
	 * Gets the property from the underlying {@link ElementProperties} instance. This method does
	 * not query the inherited styles or other properties.
	 */
	public Property getRawProperty(final int propertyId) {
		return elementProperties.getProperty(propertyId);
	}

	/**
	 * Gets the style ID of the paragraph style that this paragraph uses.
	 * @return The style ID, or -1 if no style is applied.
	 */
	public int getStyleId() {
		return elementProperties.getIntProperty(0, -1);
	}

	public ElementStore getElementStore() {
		return document;
	}

	/**
	 * Loads the paragraph at the given index, unless it is already loaded.
	 */
	public void loadParagraph(final DocumentContext documentContext, final ElementStore elementStore, final int index) {
		// Reuses the loaded state while index lies inside the loaded range of the same store and
		// context. For example, index 5 with a run length of 3 gives an end of 7.
		if (elementProperties == null || startIndex > index || index > endIndex || this.documentContext != documentContext
				|| document != elementStore) {
			borderResolved = false;
			borderLoaded = false;
			load(elementStore.getProperties(index, ElementPropertiesType.paragraphProperties),
					elementStore.getRunStart(index, ElementPropertiesType.paragraphProperties),
					elementStore.getRunLength(index, ElementPropertiesType.paragraphProperties) + index - 1, elementStore,
					documentContext);
		}
	}

	/**
	 * Loads style information. This uses the paragraph style link, or the default style if
	 * the paragraph does not specify any style.
	 */
	private void resolveStyle() {
		if (!styleResolved) {
			final IntProperty p = (IntProperty) elementProperties.getProperty(0);
			final DocumentContext context = this.documentContext;
			// Without a style table, style is null. Without a direct style link, the default style
			// is used.
			style = (Style) (context.getStyles() != null ? p == null ? context.getStyles().getDefaultStyle() : context.getStyles().getStyle(p.getValue()) : null);
			styleResolved = true;
		}
	}

	/**
	 * Load the specified paragraph into this context.
	 *
	 * @param element
	 *            The element to load.
	 * @param start The start element index.
	 * @param end The end element index.
	 * @param elementStore
	 *            The element store that contains the element.
	 * @param documentContext
	 *            the document context for which the element is to be loaded.
	 */
	public void load(
		final ElementProperties element,
		final int start,
		final int end,
		final ElementStore elementStore,
		final DocumentContext documentContext) {
		this.elementProperties = element;
		this.document = elementStore;
		this.documentContext = documentContext;
		this.startIndex = start;
		this.endIndex = end;
		this.styleResolved = false;
		this.cachedLevel = -1;
		// Clearing the flag makes resolveNumbering reinitialise charProperties for the new
		// paragraph.
		this.numberingLoaded = false;

		resolveNumbering();
	}

	private void resolveNumbering() {
		final int parentLevel = numberingLevel;

		// Set before 209 and 210 are looked up, so those lookups skip the numbering overrides and
		// cannot depend on the numbering they select.
		numberingLevel = -1;

		final IntProperty lvlRef = (IntProperty) findProperty(209);
		final int newRef;
		if (lvlRef != null) {
			newRef = lvlRef.getValue();
		}
		else {
			newRef = -1;
		}

		if (newRef >= 0) {
			final IntProperty lvlRefOverride = (IntProperty) findProperty(210);
			final int overrideNum;
			if (lvlRefOverride != null) {
				overrideNum = lvlRefOverride.getValue();
			}
			else {
				// A missing 210 means level 0.
				overrideNum = 0;
			}

			if (numberingLoaded && parentLevel == newRef && numberingOffset == overrideNum) {
				/* Unchanged, no update needed */
				numberingLevel = parentLevel;
			}
			else {
				this.numberingLevel = newRef;
				this.numberingOffset = overrideNum;
				this.numberingLoaded = false;
				// Loaded eagerly so that charProperties is ready before getDeclaredProperty uses
				// it.
				getNumberingProperties();
			}

		}
		else {
			/* No numbering */
			numberingLoaded = true;
			// The no-numbering state is -1 for both numberingLevel and numberingOffset, with
			// nothing left to load.
			numberingOffset = -1;
		}
	}

	public int getCachedElementIndex() {
		return numberingLevel;
	}

	public int getCachedLevelIndex() {
		return numberingOffset;
	}

}
