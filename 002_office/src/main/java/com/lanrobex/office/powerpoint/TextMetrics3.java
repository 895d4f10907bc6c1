package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The runs of a text shape that come already laid out, in order. A shape that has some is drawn
 * run by run (TextRenderer) rather than laid out from its paragraphs (TextShapeView).
 */
public class TextMetrics3 {
	private final List spans = new ArrayList();

	public List getSpans() {
		return spans;
	}
}
