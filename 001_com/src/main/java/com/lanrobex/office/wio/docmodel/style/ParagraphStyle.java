package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

/**
 * Paragraph style that adds paragraph properties and a next-style id to the span style it extends.
 */
public class ParagraphStyle extends SpanStyle {
	private static final long serialVersionUID = -8397901372070110579L;
	private ElementProperties _paragraphProps;
	/**
	 * This next-style id is kept apart from Style.getNextStyleId, which reads NEXT_STYLE_NUM from
	 * the style properties; the two values are never synchronised.
	 */
	int _nextID = Styles.INVALID_STYLE_INDEX;
	
	public int getNextStyleId2() {
		return _nextID;
	}
	
	public ElementProperties getParagraphProperties() {
		return _paragraphProps;
	}
	
	@Override
	public int getStyleType() {
		return Style.PARAGRAPH;
	}
	
	@Override
	public void linkBase(PropertiesRemapper mapper) {
		// The superclass remaps the base id, the link id and the span properties. This method then
		// maps the next-style id, leaving INVALID_STYLE_INDEX untouched, and remaps the paragraph
		// properties.
		super.linkBase(mapper);
		final int nextStyleId = getNextStyleId2();
		if (nextStyleId != Styles.INVALID_STYLE_INDEX) { 
			setNextStyleId2(mapper.mapStyle(nextStyleId));
		}
		mapper.remapProperties(_paragraphProps);
	}
	
	public void setNextStyleId2(int nextID) {
		_nextID = nextID;
	}
	
	public void setParagraphProperties(ElementProperties paragraphProps) {
		_paragraphProps = paragraphProps;
	}

}
