/*
 * Character style carrying span properties and the id of a linked style. linkBase maps the base
 * id, then the link id when it is valid, then remaps the span properties through the same mapper.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class SpanStyle  
extends Style {
	private static final long serialVersionUID = 836442031041706837L;
	private ElementProperties _spanProps;
	/**
	 * Starts as INVALID_STYLE_INDEX; Styles.linkStyles sets it on both styles of a pair so that
	 * each points at the other.
	 */
	int _linkStyleID = Styles.INVALID_STYLE_INDEX;
	
	public int getLinkStyleId() {
		return _linkStyleID;
	}

	public ElementProperties getSpanProperties() {
		return _spanProps;
	}

	@Override
	public int getStyleType() {
		return Style.SPAN;
	}

	@Override
	public void linkBase(PropertiesRemapper mapper) {
		super.linkBase(mapper);
		final int linkStyleID=getLinkStyleId();
		if (linkStyleID!=Styles.INVALID_STYLE_INDEX)
			setLinkStyleId(mapper.mapStyle(linkStyleID));
		mapper.remapProperties(_spanProps);
	}

	public void setLinkStyleId(int linkID) {
		_linkStyleID = linkID;
	}

	public void setSpanProperties(ElementProperties spanProps) {
		_spanProps = spanProps;
	}

}
