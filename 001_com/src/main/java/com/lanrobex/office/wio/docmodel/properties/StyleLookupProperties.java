/*
 * Base for property lookups tied to a DocumentModel. It gives subclasses lookups in the document's
 * span defaults and walks up a style's base chain for paragraph or span properties. Subclasses
 * must set document before using these helpers, and they supply getProperty.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;

public abstract class StyleLookupProperties extends PropertyLookup {

	protected DocumentModel document;

	/**
	 * Needs a non-null style table. It checks the document's default span properties, then
	 * SpanProperties.DEFAULT_SPAN, and returns null if neither sets the id.
	 */
	protected final Property findDefaultProperty(int id) {
		Property rawPr = null;

		ElementProperties defaults = this.document.getStyles()
				.getDefaultSpanProperties();
		if (defaults != null) {
			rawPr = defaults.getPropertyIfSet(id);
		}
		if (rawPr == null) {
			rawPr = SpanProperties.DEFAULT_SPAN.getPropertyIfSet(id);
		}
		return rawPr;
	}

	/**
	 * Follows getBaseID through the style table until getStyleAt returns null, returning the first
	 * match. Styles of another kind, or without paragraph properties, are passed over, but their
	 * bases are still searched. For example, a span style based on a paragraph style yields the
	 * base's value.
	 */
	protected final Property findParagraphStyleProperty(Style style, int id) {
		// Look into style
		Property p = null;
		Styles styles = this.document.getStyles();
		Style currentStyle = style;
		while (currentStyle != null) {
			if (currentStyle instanceof ParagraphStyle) {
				ElementProperties properties = ((ParagraphStyle) currentStyle)
						.getParagraphProperties();
				if (properties != null) {
					p = properties.getPropertyIfSet(id);
					if (p != null) {
						break;
					}
				}
			}
			currentStyle = styles.getStyleAt(currentStyle.getBaseID());
		}
		return p;
	}

	/**
	 * Same walk as above, but only span styles are read.
	 */
	protected final Property findSpanStyleProperty(Style style, int id) {
		// Look into style
		Property p = null;
		Styles styles = this.document.getStyles();
		Style currentStyle = style;
		while (currentStyle != null) {
			if (currentStyle instanceof SpanStyle) {
				ElementProperties properties = ((SpanStyle) currentStyle)
						.getSpanProperties();
				if (properties != null) {
					p = properties.getPropertyIfSet(id);
					if (p != null) {
						break;
					}
				}
			}
			currentStyle = styles.getStyleAt(currentStyle.getBaseID());
		}
		return p;
	}

	@Override
	public abstract Property getProperty(int propertyId);
}
