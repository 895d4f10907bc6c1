/*
 * Builds new paragraph and span property sets preloaded with fixed integer values under numeric
 * property keys.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

/**
 * Methods to create the default paragraph and span properties.
 */
public class DefaultStyleProperties {

	public static ParagraphProperties createDefaultParagraphProperties() {
		// A new object is built on every call, with three keys set.
		ParagraphProperties paraProperties = new ParagraphProperties();
		paraProperties.setProperty(204, IntProperty.of(200));
		paraProperties.setProperty(206, IntProperty.of(276));
		paraProperties.setProperty(205, IntProperty.of(0));
		return paraProperties;
	}

	public static SpanProperties createDefaultSpanProperties() {
		// Only one key is set, and every other key stays as the SpanProperties constructor leaves
		// it.
		SpanProperties properties = new SpanProperties();
		properties.setProperty(107, IntProperty.of(22));
		return properties;
	}
}
