/*
 * Acts as a movable cursor over spans of an ElementStore that answers formatting queries for the
 * span at its current position. moveTo loads the span's direct properties and inclusive end
 * offset; before that, or after reset, directProperties is null and every query that reads it
 * fails. A lookup tries the direct properties, then the span style chain, then the paragraph style
 * chain, and resolveProperty adds the document's default span properties and
 * SpanProperties.DEFAULT as further fallbacks. Both styles are loaded lazily on first need; the
 * paragraph style is kept across moves that stay forward inside the same paragraph. Each move
 * pushes the previous direct properties onto propertyStack, so the revision checks can compare the
 * current span against the one visited before it.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.style.Style;

import java.util.Stack;

public final class SpanPropertyAccessor extends AbstractSpanProperties {

	private static final boolean DEBUG = false;
	
	/**
	 * Start offset of the current span; reset sets it to -1.
	 */
	private int currentIndex;
	/**
	 * Inclusive last offset of the paragraph whose style is cached, computed in loadParagraphStyle
	 * and read by moveTo to decide whether the cache is still valid.
	 */
	private int paragraphEnd;
	/**
	 * flagValue and flagLoaded cache the result of isHidden; moveTo clears both so the value is
	 * recomputed for each span.
	 */
	private boolean flagValue;
	private boolean flagLoaded;
	
	
	private ElementStore source;
	public ElementProperties directProperties;
	private Style spanStyle;
	private Style paragraphStyle;
	
	private boolean paragraphStyleLoaded;
	private boolean spanStyleLoaded;

	/**
	 * Inclusive end of the current span: offset 10 with length 5 gives 14.
	 */
	private int spanEnd;
	
	/**
	 * Falls back to the default span properties only when getProperty finds nothing in the direct
	 * properties or either style chain; it returns null when no layer at all has the id.
	 */
	private Property resolveProperty(int id) {

		Property prop = getProperty(id);
		if (prop == null) {
			prop = getDefaultSpanProperty(id);
		}

		return prop;

	}

    /**
     * Returns the cursor to its unpositioned state and empties the stack, so the next moveTo has
     * no previous properties to push.
     */
    public void reset()
    {
        currentIndex = -1;
        document = null;
        source = null;
        directProperties = null;
        spanStyle = null;
        paragraphStyle = null;
        paragraphStyleLoaded = false;
        spanStyleLoaded = false;
        propertyStack.removeAllElements();
    }

    /**
     * Checks in order: a highlight whose type is not 0 gives its own color; else a non-auto
     * property 109 gives its ARGB; else a non-auto property 108 is inverted and made opaque, so
     * RGB 0x112233 becomes 0xFFEEDDCC; else opaque white.
     */
    public int getHighlightColor() {

		HighlightProperty hprop;
		ColorProperty cprop;

		hprop = (HighlightProperty) resolveProperty(119);
		if (hprop.getType() != 0) {
			return hprop.getColor();
		}

		cprop = (ColorProperty) resolveProperty(109);
		if (!cprop.isAuto()) {
			return cprop.getArgb();
		}

		cprop = (ColorProperty) resolveProperty(108);
		if (!cprop.isAuto()) {
			return ~cprop.getRgb() | 0xff000000;
		}

		return 0xffffffff;

	}

	public int getFontIndex() {
		return ((IntProperty) resolveProperty(112)).getIntValue();
	}

	public int getFontSize() {
		return ((IntProperty) resolveProperty(107)).getIntValue();
	}

	/**
	 * Reads only the direct properties, ignoring styles and defaults, and gives -1 when property
	 * 122 is not set.
	 */
	public int getPreferredWidth() {
		SizeProperty prop = (SizeProperty) this.directProperties
				.get(122);

		return prop == null ? -1 : prop.getWidth();
	}

	/**
	 * Reads only the direct properties and returns -1 when property 121 is absent.
	 */
	public int getShadingIndex() {
		return this.directProperties.getInt(121,
				-1);
	}

	public int getPreferredHeight() {
		SizeProperty prop = (SizeProperty) this.directProperties
				.get(122);

		return prop == null ? -1 : prop.getHeight();
	}

	public int getStartIndex() {
		return this.currentIndex;
	}

	/**
	 * Resolves each id through the full fallback chain into a new map; an id with no value
	 * anywhere is passed to setProperty as null.
	 */
	public HashMapElementProperties getProperties(int[] ids) {
		Property prop;
		HashMapElementProperties result = new HashMapElementProperties();

		for (int i = 0; i < ids.length; i++) {
			final int id = ids[i];
			prop = resolveProperty(id);
			result.setProperty(id, prop);
		}

		return result;
	}

	@Override
	public Property getResolvedProperty(int id) {
		return resolveProperty(id);
	}
	
	public int getEndIndex() {
		return this.spanEnd;
	}

	public ElementProperties getDirectProperties() {
		return this.directProperties;
	}
	
	/**
	 * Reads the paragraph properties at the current offset and records where that paragraph ends.
	 * Its style is then looked up by the index in property 0, or the default paragraph style is
	 * used when none is set, or null when the context has no styles. The loaded flag is set even
	 * when the style is null, so the lookup is not repeated within the paragraph.
	 */
	private void loadParagraphStyle() {
		final ElementProperties prop = this.source.getProperties(
				this.currentIndex, ElementPropertiesType.paragraphProperties);
		this.paragraphEnd = this.source.getPropertiesLength(this.currentIndex,
				ElementPropertiesType.paragraphProperties)
				+ this.currentIndex - 1;

		IntProperty idx = (IntProperty) prop.get(0);

		DocumentContext context = this.document;
		if (context.getStyles() != null) {
			if (idx == null) {
				this.paragraphStyle = context.getStyles().getDefaultParagraphStyle();
			} else {
				this.paragraphStyle = context.getStyles().getStyle(
						idx.getIntValue());
			}
		} else {
			this.paragraphStyle = null;
		}

		this.paragraphStyleLoaded = true;
	}
	
	/**
	 * Looks up the span style by the index in property 0 of the direct properties, or uses the
	 * default span style when none is set.
	 */
	private void loadSpanStyle() {
		IntProperty idx = (IntProperty) this.directProperties
				.get(0);

		DocumentContext context = this.document;
		if (context.getStyles() != null) {
			if (idx == null) {
				this.spanStyle = context.getStyles().getDefaultSpanStyle();
			} else {
				this.spanStyle = context.getStyles().getStyle(idx.getIntValue());
				if (this.spanStyle != null) {
					// A span using the style named "Hyperlink" is checked for a field instruction:
					// under the store's lock, elements are scanned from the current offset onward
					// until one whose property 700, trimmed, begins with the hyperlink
					// instruction. If one is found, the default span style replaces the Hyperlink
					// style. The scan is not limited to the current span and stops at the first
					// match or at the end of the iterator.
					if (this.spanStyle.getName().equals("Hyperlink")) {
						boolean isValid = false;
						synchronized (this.source.getLock()) {
							final ElementListIterator it = this.source
									.getElementIterator(this.currentIndex);
							while (it.hasNext() && !isValid) {
								ElementProperties prop = (ElementProperties) it
										.next();
								String text = prop.getString(700, "");
								text = text.trim();
								if (text.startsWith(FieldProperties.HYPERLINK_INSTRUCTION)) {
									isValid = true;
								}
							}
						}
						if (isValid) {
							this.spanStyle = context.getStyles().getDefaultSpanStyle();
						}
					}
				}
			}
		} else {
			this.spanStyle = null;
		}

		this.spanStyleLoaded = true;
	}

	/**
	 * Gives the direct value if present; otherwise the span style chain is searched, and then the
	 * paragraph style chain, each loaded on first use. Document defaults are not consulted here;
	 * resolveProperty adds them.
	 */
	@Override
	public Property getProperty(int id) {
		Property prop = directProperties.get(id);
		if (prop == null) {
			if (!this.spanStyleLoaded) {
				this.loadSpanStyle();
			}
			prop = findSpanProperty(this.spanStyle, id);
			if (prop == null) {
				if (!this.paragraphStyleLoaded) {
					this.loadParagraphStyle();
				}

				prop = findSpanProperty(this.paragraphStyle, id);
			}
		}
		return prop;
	}

	/**
	 * Packs italic and bold into a code: 0 for neither, 1 for italic only, 2 for bold only, 3 for
	 * both; for example, bold without italic gives 2.
	 */
	public int getUnderlineKind() {
		return !this.isItalic() ? !this.isBold() ? 0 : 2 : !this.isBold() ? 1
				: 3;
	}

	/**
	 * Uses property 108 as ARGB unless it is auto, then property 109 inverted with full alpha
	 * unless it is auto, and opaque black otherwise.
	 */
	public int getBackgroundColor() {
		Property prop = resolveProperty(108);
		ColorProperty colorProp;
		if (!(colorProp = (ColorProperty) prop).isAuto()) {
			return colorProp.getArgb();
		}

		prop = resolveProperty(109);
		if (!(colorProp = (ColorProperty) prop).isAuto()) {
			return ~colorProp.getRgb() | 0xff000000;
		}

		return 0xff000000;
	}

	public int getCharset() {
		return ((IntProperty) resolveProperty(106)).getIntValue();
	}

	/**
	 * A null or auto property 113 falls back to getBackgroundColor.
	 */
	public int getShadingColor() {
		Property prop = resolveProperty(113);
		ColorProperty colorProp;

		if ((colorProp = (ColorProperty) prop) != null && !colorProp.isAuto()) {
			return colorProp.getArgb();
		}

		return getBackgroundColor();
	}

	/**
	 * hasShadingIndex reads only the direct properties, while the cell-flag and field-code checks
	 * go through findProperty.
	 */
	@Override
	public boolean hasDecoration() {
		return this.isSmallCaps() || this.hasShadingIndex()
				|| this.hasCellFlag() || this.hasFieldCode();
	}

	public boolean isSmallCaps() {
		return this.getBoolean(126, false);
	}

	/**
	 * Call before any query: it sets the store, context and offset used by every lookup.
	 */
	public void moveTo(DocumentContext d, ElementStore s, int offset) {

		// The previous span's direct properties become the stack top that hasFormatRevision and
		// hasParagraphRevision compare against; the stack keeps growing until reset.
		if (directProperties != null) {
			this.propertyStack.push(this.directProperties);
		}

		flagValue = false;
		flagLoaded = false;

		this.directProperties = s.getProperties(offset,
				ElementPropertiesType.spanProperties);
		this.spanEnd = s.getPropertiesLength(offset,
				ElementPropertiesType.spanProperties)
				+ offset - 1;

		// The span style is always reloaded, because each span can name a different style.
		this.spanStyleLoaded = false;

		// the cached paragraph style is only valid inside the same paragraph
		if (this.paragraphStyleLoaded) {
			// The cache survives only a strictly forward move that stays inside the paragraph:
			// with currentIndex 10 and paragraphEnd 40, offset 25 keeps it, while offset 10, 5 or
			// 41 drops it.
			if (this.currentIndex >= offset || offset > this.paragraphEnd) {
				this.paragraphStyleLoaded = false;
			}
		}

		this.currentIndex = offset;
		this.document = d;
		this.source = s;

	}

	/**
	 * The top of the stack holds the direct properties of the position visited before the current
	 * one.
	 */
	public Stack<ElementProperties> propertyStack = new Stack<ElementProperties>();

	public ElementProperties peekParentProperties() {
		if (!this.propertyStack.isEmpty()) {
			return (ElementProperties) this.propertyStack.peek();
		}
		return null;
	}

	/**
	 * Is true when the previous and current spans both carry property 131, or both carry property
	 * 132; with no previous span, it is false.
	 */
	public boolean hasFormatRevision() {
		if (peekParentProperties() == null) {
			return false;
		}
		return peekParentProperties().get(131) != null && directProperties.get(131) != null
				|| peekParentProperties().get(132) != null
				&& directProperties.get(132) != null;
	}

	/**
	 * With no previous span, this returns false. It returns true when the current span has no
	 * property 138, and false when only the current span has it. When both have it, each one's
	 * nested 1805 span properties are taken as its old values and each span is diffed against
	 * them; if both diffs exist, the result is true only when the difference between the two diffs
	 * is null or empty. Every other path returns true.
	 */
	public boolean hasParagraphRevision() {
		if (peekParentProperties() != null) {
			ContainerProperty c = (ContainerProperty) peekParentProperties()
					.get(138);
			ContainerProperty n = (ContainerProperty) directProperties
					.get(138);
			if (n != null) {
				if (c == null) {
					return false;
				}
				RevisionsProperties ores = (RevisionsProperties) c
						.getProperties();
				RevisionsProperties nres = (RevisionsProperties) n
						.getProperties();
				c = (ContainerProperty) ores.get(1805);
				n = (ContainerProperty) nres.get(1805);
				if (c != null && n != null) {
					SpanProperties oprop = (SpanProperties) c.getProperties();
					SpanProperties nprop = (SpanProperties) n.getProperties();
					HashMapElementProperties parentDiff = peekParentProperties()
							.diff(oprop);
					HashMapElementProperties directDiff = directProperties.diff(nprop);
					if (parentDiff != null && directDiff != null) {
						HashMapElementProperties diff = directDiff.diff(parentDiff);
						return (diff == null ? true : diff.isEmpty()
								|| diff._properties.size() == 0);
					}
				}
			}
			return true;
		}
		return false;
	}

	public boolean isItalic() {
		return ((BooleanProperty) resolveProperty(105)).getValue();
	}

	public boolean hasFieldCode() {
		return this.findProperty(124) != null;
	}

	public boolean hasDirectFieldCode() {
		return this.directProperties.getInt(124,
				-1) != -1;
	}

	public boolean hasCellFlag() {
		return this.findProperty(125) != null;
	}

	public boolean hasDirectCellFlag() {
		return this.directProperties.getInt(125, -1) != -1;
	}

	public boolean hasRevisionProperty132() {
		return this.directProperties.get(132) != null;
	}

	public boolean hasRevisionProperty131() {
		return this.directProperties.get(131) != null;
	}

	public boolean hasRevisionContainer() {
		return this.directProperties.get(138) != null;
	}

	/**
	 * Works on a copy of the direct properties, so removing keys from the diff never touches the
	 * stored span.
	 */
	public boolean hasEffectiveRevision() {
		HashMapElementProperties cp = new HashMapElementProperties();
		this.directProperties.copyTo(cp);
		ContainerProperty c = (ContainerProperty) cp
				.get(138);
		if (c != null) {
			RevisionsProperties orevs = (RevisionsProperties) c.getProperties();
			if (orevs != null) {
				c = (ContainerProperty) orevs.get(1805);
				if (c != null) {
					SpanProperties oprop = (SpanProperties) c.getProperties();
					if (oprop != null) {
						HashMapElementProperties diff = new HashMapElementProperties();
						// A null diff means the span matches the old properties stored under 138
						// and 1805, so there is no effective change.
						diff = cp.diff(oprop);
						if (diff == null) {
							return false;
						}
						// ignore differences in the revision related properties
						for (int i = 0; i < diff._properties.size(); i++) {
							// Keys above 130 are dropped, and i is decremented after each removal
							// so that the key shifted into slot i is still checked; for example,
							// keys 104, 131 and 138 leave only 104, and the result is true.
							if (diff._properties.keyAt(i) > 130) {
								diff.removeProperty(diff._properties.keyAt(i));
								i--;
							}
						}
						if (diff.isEmpty()) {
							return false;
						} else {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	// Removes span properties that only hold their default value.
	private HashMapElementProperties crop(HashMapElementProperties sprops) {
		// Changes the given map in place and returns it. Most entries are dropped when they equal
		// 0 or false, but 107 is dropped at 24, 129 at 100, 109 at ARGB 0xffffffff, 108, 110 and
		// 113 at opaque black, 119 when its type is 0, and 120 when it equals BorderProperty.NIL.
		IntProperty ip = (IntProperty) sprops.get(100);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(100);
		}
		BooleanProperty bp = (BooleanProperty) sprops.get(104);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(104);
		}
		bp = (BooleanProperty) sprops.get(105);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(105);
		}
		ip = (IntProperty) sprops.get(106);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(106);
		}

		ip = (IntProperty) sprops.get(107);
		if (ip != null && ip.getIntValue() == 24) {
			sprops.removeProperty(107);
		}

		ColorProperty cp = (ColorProperty) sprops.get(108);
		if (cp != null && cp.getArgb() == 0xff000000) {
			sprops.removeProperty(108);
		}

		cp = (ColorProperty) sprops.get(109);
		if (cp != null && cp.getArgb() == 0xffffffff) {
			sprops.removeProperty(109);
		}

		cp = (ColorProperty) sprops.get(110);
		if (cp != null && cp.getArgb() == 0xff000000) {
			sprops.removeProperty(110);
		}

		ip = (IntProperty) sprops.get(111);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(111);
		}

		ip = (IntProperty) sprops.get(112);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(112);
		}

		cp = (ColorProperty) sprops.get(113);
		if (cp != null && cp.getArgb() == 0xff000000) {
			sprops.removeProperty(113);
		}

		ip = (IntProperty) sprops.get(114);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(114);
		}

		ip = (IntProperty) sprops.get(115);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(115);
		}

		bp = (BooleanProperty) sprops.get(116);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(116);
		}

		ip = (IntProperty) sprops.get(117);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(117);
		}

		HighlightProperty hp = (HighlightProperty) sprops.get(119);
		if (hp != null && hp.getType() == 0) {
			sprops.removeProperty(119);
		}

		BorderProperty bdprop = (BorderProperty) sprops.get(120);
		if (bdprop != null && bdprop.isSameValue(BorderProperty.NIL)) {
			sprops.removeProperty(120);
		}

		bp = (BooleanProperty) sprops.get(123);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(123);
		}

		bp = (BooleanProperty) sprops.get(126);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(126);
		}

		bp = (BooleanProperty) sprops.get(127);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(127);
		}

		bp = (BooleanProperty) sprops.get(128);
		if (bp != null && bp.getValue() == false) {
			sprops.removeProperty(128);
		}

		ip = (IntProperty) sprops.get(129);
		if (ip != null && ip.getIntValue() == 100) {
			sprops.removeProperty(129);
		}

		ip = (IntProperty) sprops.get(130);
		if (ip != null && ip.getIntValue() == 0) {
			sprops.removeProperty(130);
		}

		return sprops;
	}

	public boolean hasShadingIndex() {
		return this.directProperties.getInt(121,
				-1) != -1;
	}

	/**
	 * The first call after moveTo resolves property 123 and caches it; a missing property counts
	 * as not hidden.
	 */
	public boolean isHidden() {
		if (!this.flagLoaded) {
			this.flagLoaded = true;
			this.flagValue = false;
			BooleanProperty p = (BooleanProperty) resolveProperty(123);
			if (p != null) {
				this.flagValue = p._value;
			}
		}

		return this.flagValue;
	}

	public int getIndentLevel() {
		return ((IntProperty) resolveProperty(114)).getIntValue();
	}

	public boolean isBold() {
		return ((BooleanProperty) resolveProperty(104)).getValue();
	}

	public int getLanguageId() {
		return ((IntProperty) resolveProperty(100)).getIntValue();
	}

	/**
	 * Property 115 is compared to 1, 2, 3 and 4 by this and the next three methods; a null
	 * resolved value gives false.
	 */
	public boolean isUnderlineSingle() {
		IntProperty k = (IntProperty) resolveProperty(115);
		return k != null && k.getIntValue() == 1;
	}

	public boolean isUnderlineDouble() {
		IntProperty k = (IntProperty) resolveProperty(115);
		return k != null && k.getIntValue() == 2;
	}

	public boolean isUnderlineThick() {
		IntProperty k = (IntProperty) resolveProperty(115);
		return k != null && k.getIntValue() == 3;
	}

	public boolean isUnderlineDotted() {
		IntProperty k = (IntProperty) resolveProperty(115);
		return k != null && k.getIntValue() == 4;
	}

	public boolean isAllCaps() {
		return ((BooleanProperty) resolveProperty(127)).getValue();
	}

	public boolean isShadow() {
		return ((BooleanProperty) resolveProperty(128)).getValue();
	}

}
