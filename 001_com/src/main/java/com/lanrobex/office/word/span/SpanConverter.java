/*
 * Contract for writing the properties one span stands for into a property map.
 */
package com.lanrobex.office.word.span;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;

interface SpanConverter {
	void apply(Object span, HashMapElementProperties target, DocumentContext ctx);
}
