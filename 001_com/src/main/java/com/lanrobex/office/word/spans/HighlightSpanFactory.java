package com.lanrobex.office.word.spans;

import android.text.style.BackgroundColorSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;

final class HighlightSpanFactory extends BaseSpanFactory {

	@Override
	protected Object createSpan(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element) {
		return getHighlightColor(properties, charProperties, element);
	}


	protected Object createSpan(Integer highlightColor, DocumentStore model) {
		// Only reached with a non-null color, because BaseSpanFactory skips null stored values.
		return new BackgroundColorSpan(highlightColor.intValue());
	}

	@Override
	protected Object createSpan(Object highlightColor, DocumentStore model) {
		return createSpan((Integer)highlightColor, model);
	}

	/**
	 * Gets the highlight color to set on this span, as an ARGB value, or null if the
	 * highlight color is not set.
	 * @return Integer The highlight color.
	 */
	protected Integer getHighlightColor(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element) {
		Integer highlightColor = null;
		// An indexed highlight takes precedence over property 109. Index 0 falls through to the
		// RGB check.
		HighlightProperty highlight = (HighlightProperty)charProperties.getProperty(119);
		if (highlight != null && highlight.index() != 0) {
			highlightColor = highlight.getColor();
		} else {
			ColorProperty highlightRgb = (ColorProperty)charProperties.getProperty(109);
			if (highlightRgb != null) {
				if (!highlightRgb.isAuto()) {
					// Read highlight color directly from RGB, if set.
					highlightColor = highlightRgb.getArgb();
				} else {
					// Highlight using inverse of text color.
					ColorProperty textColor = (ColorProperty)charProperties.getProperty(108);
					// Without a text color the auto highlight stays unset, so no span. The
					// expression forces full alpha, then flips the RGB bits: 0x00336699 becomes
					// 0xFF336699, then 0xFFCC9966.
					if (textColor != null)
						highlightColor = (textColor.getArgb() | 0xFF000000) ^ 0x00FFFFFF;
				}
			}
		}
		return highlightColor;
	}
}
