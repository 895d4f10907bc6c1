/*
 * Resolves paragraph-level properties for one paragraph, or for a run of paragraphs that share one
 * property set, in a DocumentStore. load or update binds the instance to a property set and an
 * index range. Lookups then go through the paragraph's own properties, its list level's paragraph
 * properties, its style chain, the document's default paragraph properties and finally
 * ParagraphProperties.DEFAULT_PARAGRAPH. The list level comes from ids 209 and 210 and is loaded
 * into a reused ListElementProperties backed by a SpanPropertyResolver. The spacing methods load a
 * second, neighbour instance with the adjacent paragraph to compare spacing within the same cell.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.style.Style;

public class ParagraphNumberingProperties extends StyleLookupProperties {
	/**
	 * Properties of the current paragraph.
	 */
	public ElementProperties properties;

	private DocumentStore elementSource;

	private int paragraphIndex;

	private boolean styleResolved = false;

	private int listId;

	private int listOffset;

	private ListElementProperties listProperties;

	private boolean listInitialized;

	private SpanPropertyResolver listCounter = null;

	private int cachedCellIndex = -1;

	private int lastIndex;

	private boolean invalidated = false;

	private boolean counterResolved = false;

	private Style parentStyle;

	private ParagraphNumberingProperties neighbour;

	/**
	 * The boolean constructor leaves its own neighbour null. This stops the chain after one step
	 * and makes the neighbour skip spacing comparisons.
	 */
	public ParagraphNumberingProperties() {
		this.neighbour = new ParagraphNumberingProperties(false);
	}

	public ParagraphNumberingProperties(boolean isNeighbour) {
	}

	/**
	 * Clears the references to the loaded paragraph but keeps listId, the neighbour, and the
	 * counter and list objects. Those objects are reset so the next load can reuse them.
	 */
	public void reset() {
		properties = null;
		elementSource = null;
		parentStyle = null;
		styleResolved = false;
		if (listCounter != null) {
			listCounter.reset();
		}
		if (listProperties != null) {
			listProperties.reset();
		}
		listInitialized = false;
	}

	public int getLevelIndent() {
		IntProperty i = (IntProperty) resolveProperty(208);
		return i.getValue();
	}

	public int getHangingIndent() {
		IntProperty i = (IntProperty) resolveProperty(202);
		return i.getValue();
	}

	public int getLeftIndent() {
		IntProperty i = (IntProperty) resolveProperty(200);
		return i.getValue();
	}

	public int getTabStop() {
		IntProperty i = (IntProperty) resolveProperty(206);
		return i.getValue();
	}

	public int getNumberSuffix() {
		IntProperty i = (IntProperty) resolveProperty(205);
		return i.getValue();
	}

	public int getListId() {
		return listId;
	}

	public int getListOffset() {
		return listOffset;
	}

	/**
	 * The first call after load attaches the counter at lastIndex and loads the list level. Later
	 * calls return the cached object, or null when there is no list id. listInitialized is set
	 * before the -1 check, so a paragraph without a list is checked only once.
	 */
	public ListElementProperties getListProperties() {
		if (listInitialized == false) {
			// Lazy load the list.
			listInitialized = true;
			if (getListId() == -1) {
				// No list
				return null;
			}
			if (listCounter == null) {
				listCounter = new SpanPropertyResolver();
			}
			// Attach element properties to the span resolver
			listCounter.beginSpan(document, elementSource, lastIndex);
			if (listProperties == null) {
				listProperties = new ListElementProperties();
			}
			// Load the properties of the list level.
			listProperties.load(document, getListId(), getListOffset(),
					listCounter);
			return listProperties;
		} else {
			// If the list has been initialized before, check whether it exists.
			if (listId == -1) {
				return null;
			}
			return listProperties;
		}
	}

	/**
	 * Returns null when none of the five sources in the lookup chain defines the id. When the
	 * document has no style table, the document defaults step is skipped.
	 */
	private Property resolveProperty(int propId) {
		Property p = getProperty(propId);
		if (p == null) {
			ElementProperties defaults = this.document.getStyles() != null
					? this.document.getStyles().getDefaultParagraphProperties()
					: null;
			if (defaults != null) {
				p = defaults.getPropertyIfSet(propId);
			}
			if (p == null) {
				p = ParagraphProperties.DEFAULT_PARAGRAPH.getPropertyIfSet(propId);
			}
		}
		return p;
	}

	public int getParagraphIndex() {
		return lastIndex;
	}

	public HashMapElementProperties copyProperties(int[] properties) {
		HashMapElementProperties copy = new HashMapElementProperties();
		for (int i = 0; i < properties.length; i++) {
			copy.putProperty(properties[i], resolveProperty(properties[i]));
		}
		return copy;
	}

	@Override
	public Property getRawProperty(int id) {
		return resolveProperty(id);
	}

	public int getNumberAlignment() {
		IntProperty i = (IntProperty) resolveProperty(201);
		return i.getValue();
	}

	/**
	 * Compares this paragraph's value under 204 with the next paragraph's value under 203, but
	 * only when that paragraph exists and lies in the same cell. For example, 12 against 6 keeps
	 * 12, or gives 12 - 6 = 6 when both share a style, this paragraph is not a restart and the
	 * next one is. 4 against 6 gives 0. With a shared style and a positive value, a restart on
	 * this paragraph gives 0.
	 */
	public int getSpacingBeforeAdjusted() {
		IntProperty prop = (IntProperty) resolveProperty(204);
		int thisSpace = prop.getValue();
		if (neighbour != null) {
			int length = this.elementSource.length();
			boolean isLast = lastIndex < length - 1 ? isSameCellAs(lastIndex + 1)
					: false;
			if (isLast) {
				ElementProperties pris = elementSource.getPropertiesAt(
						lastIndex + 1,
						ElementPropertiesType.paragraphProperties);
				// The neighbour is loaded with the next paragraph as both its first and last
				// index. It is reset afterwards so it holds no references between calls.
				neighbour.load(pris, lastIndex + 1, lastIndex + 1,
						this.elementSource, document);
				// Compare with the spacing of the next paragraph.
				IntProperty spaceAfterProp = (IntProperty) neighbour
						.resolveProperty(203);
				int nextSpace = spaceAfterProp.getValue();
				if (thisSpace < nextSpace) {
					thisSpace = 0;
				}
				if (thisSpace > 0 && this.getStyleId() == neighbour.getStyleId()) {
					if (!isRestart()) {
						if (neighbour.isRestart()) {
							thisSpace -= nextSpace;
						}
					} else {
						thisSpace = 0;
					}
				}
				neighbour.reset();
			}
		}
		return thisSpace;
	}

	/**
	 * Mirrors the method above, but against the previous paragraph's value under 204. Because this
	 * test is <=, an equal value also gives 0: 6 against 6 gives 0 here, while the first test
	 * above keeps it.
	 */
	public int getSpacingAfterAdjusted() {
		IntProperty prop = (IntProperty) resolveProperty(203);
		int thisSpace = prop.getValue();
		// This check uses paragraphIndex, while the method above uses lastIndex, so it looks at
		// the paragraph before the start of the loaded range.
		if (neighbour != null && (paragraphIndex > 0 ? isSameCellAs(paragraphIndex - 1)
				: false)) {
			ElementProperties pris = elementSource.getPropertiesAt(
					paragraphIndex - 1,
					ElementPropertiesType.paragraphProperties);
			neighbour.load(pris, paragraphIndex - 1, paragraphIndex - 1,
					this.elementSource, document);
			// Compare with the spacing of the previous paragraph.
			IntProperty spaceBeforeProp = (IntProperty) neighbour
					.resolveProperty(204);
			int nextSpace = spaceBeforeProp.getValue();
			if (thisSpace <= nextSpace) {
				thisSpace = 0;
			}
			if (thisSpace > 0 && this.getStyleId() == neighbour.getStyleId()) {
				if (!isRestart()) {
					if (neighbour.isRestart()) {
						thisSpace -= nextSpace;
					}
				} else {
					thisSpace = 0;
				}
			}
			neighbour.reset();
		}
		return thisSpace;
	}

	/**
	 * load must run first, because properties is dereferenced directly. The style is resolved only
	 * when the paragraph itself lacks the id, and list paragraph properties take priority over the
	 * style chain.
	 */
	@Override
	public Property getProperty(int propertyId) {

		Property p = properties.getPropertyIfSet(propertyId);
		if (p == null) {
			resolveStyle();

			// Check first for list properties
			if (listId != -1) {
				p = listProperties.getParagraphProperty(propertyId);
			}

			// Check style for property
			if (p == null && parentStyle != null) {
				p = findParagraphStyleProperty(parentStyle, propertyId);
			}
		}
		return p;
	}

	/**
	 * Returns -1 when the paragraph has no style id, so two paragraphs without one count as the
	 * same style in the spacing methods.
	 */
	public int getStyleId() {
		return properties.getInt(0, -1);
	}

	/**
	 * -1 marks the cache as empty. load clears it because the run end depends on paragraphIndex.
	 */
	private int getCellIndex() {
		if (cachedCellIndex == -1) {
			cachedCellIndex = elementSource.getRunEnd(paragraphIndex);
		}
		return cachedCellIndex;
	}

	public DocumentStore getElementSource() {
		return elementSource;
	}

	/**
	 * Returns without work when index lies inside the range already loaded for the same document
	 * and store, both compared by identity. Otherwise the end of the range is index plus the
	 * lastIndexOfProperty result minus one; for example, index 10 and a result of 3 give 12.
	 */
	public void update(DocumentModel document, DocumentStore elements, int index) {
		if (this.properties != null && this.paragraphIndex <= index
				&& index <= lastIndex && this.document == document
				&& this.elementSource == elements) {
			return;
		}

		invalidated = false;
		counterResolved = false;

		ElementProperties properties = elements.getPropertiesAt(index,
				ElementPropertiesType.paragraphProperties);

		int newCount = elements.countPropertiesAt(index,
				ElementPropertiesType.paragraphProperties);
		int lastIndex_ = elements.lastIndexOfProperty(index,
				ElementPropertiesType.paragraphProperties) + index - 1;
		load(properties, newCount, lastIndex_, elements, document);
	}

	public boolean isRestart() {
		BooleanProperty p = (BooleanProperty) resolveProperty(207);
		return p.getValue();
	}

	public int getResolvedListId() {
		return this.listId;
	}

	public int getResolvedListOffset() {
		return this.listOffset;
	}

	/**
	 * Two paragraphs count as in the same cell when both run ends are 0. They also count when the
	 * run ends match and both have the same number of cell property entries up to that end.
	 * Different run ends always give false.
	 */
	private boolean isSameCellAs(int index) {
		int cellIndex = getCellIndex();
		int thisRunEnd = elementSource.getRunEnd(index);
		boolean ret = true;
		if (cellIndex == 0 && thisRunEnd == 0) {
			// Both are outside a cell
		} else if (cellIndex == thisRunEnd) {
			// Both are contained in a cell. Make sure neither are actually end
			// of row.
			ret = elementSource.countProperties(paragraphIndex, cellIndex,
					ElementPropertiesType.cellProperties) == elementSource
					.countProperties(index, cellIndex,
							ElementPropertiesType.cellProperties);
		} else {
			// Crossing the border of a cell.
			ret = false;
		}
		return ret;
	}

	/**
	 * listId is set to -1 before resolving 209 so that getProperty does not consult the previous
	 * list level during the lookup. A negative or missing id leaves listId at -1, sets listOffset
	 * to -1 and marks the list as initialized, so getListProperties returns null at once. A valid
	 * id with a missing 210 gives offset 0.
	 */
	private void refreshList() {
		int oldListId = listId;
		listId = -1;
		// Resolve ListElementId
		IntProperty listIdProp = (IntProperty) resolveProperty(209);
		int newListId = listIdProp != null ? listIdProp.getValue() : -1;
		if (newListId >= 0) {
			IntProperty listOffsetProp = (IntProperty) resolveProperty(210);
			int newListOffset = listOffsetProp != null ? listOffsetProp
					.getValue() : 0;
			// The old list level is kept only when the id and offset are unchanged and the list
			// was already loaded. load clears listInitialized first, so a call from load always
			// reloads the list.
			if (listInitialized && oldListId == newListId
					&& listOffset == newListOffset) {
				// Nothing changed
				listId = oldListId;
				return;
			}
			listId = newListId;
			listOffset = newListOffset;
			listInitialized = false;
			// Forces initialization of the list properties.
			getListProperties();
			return;
		} else {
			listInitialized = true;
			listOffset = -1;
		}
	}

	/**
	 * Every call clears the style and cell caches and re-resolves the list. The properties, index
	 * range, store and document are all assigned before refreshList runs, because refreshList
	 * reads through resolveProperty.
	 */
	public void load(ElementProperties properties, int paragraphIndex,
			int lastIndex, DocumentStore elementSource, DocumentModel document) {
		this.properties = properties;
		this.elementSource = elementSource;
		this.document = document;
		this.paragraphIndex = paragraphIndex;
		this.lastIndex = lastIndex;
		this.styleResolved = false;
		this.cachedCellIndex = -1;
		this.listInitialized = false;
		refreshList();
	}

	/**
	 * Looks for the style id (0) only in the paragraph's own properties, and without it uses the
	 * document's default paragraph style. Without a style table, parentStyle stays null and
	 * lookups skip styles.
	 */
	private void resolveStyle() {
		if (this.styleResolved == false) {
			IntProperty styleIdProp = (IntProperty) properties
					.getPropertyIfSet(0);
			DocumentModel d = document;
			Style parent = null;
			if (d.getStyles() != null) {
				if (styleIdProp == null) {
					parent = d.getStyles().getDefaultParagraphStyle();
				} else {
					parent = d.getStyles().getStyleAt(styleIdProp.getValue());
				}
			}
			this.parentStyle = parent;
			styleResolved = true;
		}
	}
}
