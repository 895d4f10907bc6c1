/*
 * Collects keyword entries. Each value child gets a new Keyword appended to keywordList in
 * document order and returned to the caller, while attributes supply the optional attr and
 * xml:lang strings.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class KeywordList extends ElementHandler {
	public String lang;
	/**
	 * Raw list of Keyword handlers; it starts empty, so an element with no value children yields
	 * an empty list rather than null.
	 */
	public List keywordList = new ArrayList();
	public String attr;

	@Override
	public void readAttributes(final Attributes attrs) {
		String _s = attrs.getValue("");
		// Either attribute may be absent, which leaves its field null.
		if (_s != null) {
			this.attr = new String(_s);
		}
		_s = attrs
				.getValue("http://www.w3.org/XML/1998/namespace", "lang");
		if (_s != null) {
			this.lang = new String(_s);
		}
	}

	/**
	 * Repeated value children accumulate in the list instead of replacing each other.
	 */
	@Override
	public ElementHandler createChild(final String ln) {
		if ("value".equals(ln)) {
			final Keyword p = new Keyword();
			this.keywordList.add(p);
			return p;
		} else {
			throw new RuntimeException(
					"Element 'CT_Keywords' sholdn't have child element '" + ln
							+ "'!");
		}
	}

}
