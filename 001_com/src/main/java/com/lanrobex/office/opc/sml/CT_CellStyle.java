/*
 * Writes a cell style entry as one XML element with its name, its xfId and its optional builtin
 * and level numbers as attributes, then any child elements. Unlike the other elements here, a
 * failure is printed with its stack trace and then rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CellStyle extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * name is optional and is written only when non-null.
	 */
	public String name;
	public Long xfId;
	public Long builtinId;
	public Long iLevel;
	public Boolean hidden;
	public Boolean customBuiltin;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_CellStyle x = (CT_CellStyle) element;
			s.startTag(null, tagName);
			if (null != name)
				s.attribute("", "name", x.name.toString());
			// A null xfId throws here, after the start tag. The exception is printed and passed
			// on to the caller.
			s.attribute("", "xfId", x.xfId.toString());
			if (null != builtinId)
				s.attribute("", "builtinId", x.builtinId.toString());
			if (null != iLevel)
				s.attribute("", "iLevel", x.iLevel.toString());
			// hidden and customBuiltin are written with Boolean.toString, so a false value still
			// produces the attribute as "false", unlike the "1"-only flags in the other elements.
			if (null != hidden)
				s.attribute("", "hidden", x.hidden.toString());
			if (null != customBuiltin)
				s.attribute("", "customBuiltin", x.customBuiltin.toString());
			// Children are written last, in list order, each under its own tag name.
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
