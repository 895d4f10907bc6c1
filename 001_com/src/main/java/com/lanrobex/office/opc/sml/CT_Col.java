/*
 * Writes one column-range definition as a single element with numeric and flag attributes. Numbers
 * are written with toString whenever non-null, and flags only as "1" when true. A failure prints
 * the class name and the exception and rethrows it wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Col extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * min and max have no default and are left out while null.
	 */
	public Long min;
	public Long max;
	public Double width;
	/**
	 * style and outlineLevel start from parsed defaults, so they are written unless the caller
	 * sets them to null.
	 */
	public Long style = ITypeFormatter.LONG.parse("0");
	/**
	 * Flags start from parsed "false" and appear in the output only once set true.
	 */
	public Boolean hidden = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean bestFit = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean customWidth = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean phonetic = ITypeFormatter.BOOLEAN.parse("false");
	public Short outlineLevel = ITypeFormatter.SHORT.parse("0");
	public Boolean collapsed = ITypeFormatter.BOOLEAN.parse("false");

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Col x = (CT_Col) element;
			// For example, min 1, max 3, width 12.5 and customWidth true give min="1" max="3"
			// width="12.5", then style and outlineLevel from their defaults, then customWidth="1",
			// with the false flags left out.
			s.startTag(null, tagName);
			if (null != min)
				s.attribute("", "min", x.min.toString());
			if (null != max)
				s.attribute("", "max", x.max.toString());
			// Double.toString gives forms such as "12.5", or exponent notation for very large or
			// very small values.
			if (null != width)
				s.attribute("", "width", x.width.toString());
			if (null != style)
				s.attribute("", "style", x.style.toString());
			if (null != hidden && hidden)
				s.attribute("", "hidden", "1");
			if (null != bestFit && bestFit)
				s.attribute("", "bestFit", "1");
			if (null != customWidth && customWidth)
				s.attribute("", "customWidth", "1");
			if (null != phonetic && phonetic)
				s.attribute("", "phonetic", "1");
			if (null != outlineLevel)
				s.attribute("", "outlineLevel", x.outlineLevel.toString());
			if (null != collapsed && collapsed)
				s.attribute("", "collapsed", "1");
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			// A failure prints the class name and the exception, then passes it to the caller,
			// since the output may hold an unclosed tag.
			System.err.println("CT_Col");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
