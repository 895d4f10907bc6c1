/*
 * Serves as a base for resolvers that look up property values through a document's styles.
 * Subclasses supply getProperty and must set document before any of these helpers run, since each
 * one reads its Styles. Both style searches walk the base-style chain from a given style until a
 * matching style holds the id or the base index resolves to null, following the base of a style
 * even when it is of the wrong kind.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;

public abstract class StyledPropertyResolver extends PropertyBase {
    /**
     * Set by subclasses; SpanPropertyAccessor assigns it in moveTo.
     */
    protected DocumentContext document;

    @Override
    public abstract Property getProperty(int id);
    
	/**
	 * Tries the document's default span properties first, which may be null, then
	 * SpanProperties.DEFAULT, returning null only when both lack the id.
	 */
	protected final Property getDefaultSpanProperty(int id) {
		Property prop = null;
		final ElementProperties defaultProperties = document.getStyles().getDefaultSpanProperties();
		if (defaultProperties != null) {
			prop = defaultProperties.get(id);
		}
		if (prop == null) {
			prop = SpanProperties.DEFAULT.get(id);
		}
		return prop;
	}

	/**
	 * Only ParagraphStyle entries are searched, and only their paragraph properties; the search
	 * stops at the first style that holds the id.
	 */
	protected final Property findParagraphProperty(Style style, int id) {
		Property prop = null;
		final Styles styles = this.document.getStyles();
		while (style != null) {
			if (style instanceof ParagraphStyle) {
				final ParagraphStyle s = (ParagraphStyle) style;
				final ElementProperties props = s.getParagraphProperties();
				if (props != null) {
					prop = props.get(id);
					if (prop != null) {
						break;
					}
				}
			}
			style = styles.getStyle(style.getBaseStyleIndex());
		}

		return prop;
	}

	/**
	 * Only SpanStyle entries are searched, and only their span properties; a null starting style
	 * returns null at once.
	 */
	protected final Property findSpanProperty(Style style, int id) {
		Property prop = null;
		final Styles styles = this.document.getStyles();
		while (style != null) {
			if (style instanceof SpanStyle) {
				final SpanStyle s = (SpanStyle) style;
				final ElementProperties props = s.getSpanProperties();
				if (props != null) {
					prop = props.get(id);
					if (prop != null) {
						break;
					}
				}
			}
			style = styles.getStyle(style.getBaseStyleIndex());
		}

		return prop;
	}

    
}
