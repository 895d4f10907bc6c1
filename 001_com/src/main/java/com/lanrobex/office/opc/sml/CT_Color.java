/*
 * Writes a color element whose attributes are optional: an auto flag written as "1" only when
 * true, plus indexed, rgb, theme and tint, each written with toString when non-null. Several may
 * be written together, and none is preferred over another. A failure prints the class name and the
 * exception and is not passed on.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Color extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Boolean auto;
	public Long indexed;
	public String rgb;
	public Long theme;
	/**
	 * tint is a Double written with Double.toString, so 0.5 appears as "0.5".
	 */
	public Double tint;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Color x = (CT_Color) element;
			s.startTag(null, tagName);
			if (null != auto && auto)
				s.attribute("", "auto", "1");
			if (null != indexed)
				s.attribute("", "indexed", x.indexed.toString());
			if (null != rgb)
				s.attribute("", "rgb", x.rgb.toString());
			if (null != theme)
				s.attribute("", "theme", x.theme.toString());
			if (null != tint)
				s.attribute("", "tint", x.tint.toString());
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			// The exception is swallowed, so serialize returns normally and the caller cannot tell
			// that the element may be left unclosed.
			System.err.println("CT_Color");
			System.err.println(e);
		}
	}
}
