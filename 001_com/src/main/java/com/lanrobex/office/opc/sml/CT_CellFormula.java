/*
 * Writes a spreadsheet cell formula as one XML element through an XmlPull serializer: the start
 * tag, then the attributes that are set, then the formula text, then any child elements, then the
 * end tag. Flag attributes are written only as "1" when true, so false and null flags both leave
 * the attribute out. String and number attributes are written with toString when non-null. Any
 * exception inside serialize is printed with its stack trace and not passed on, so the caller gets
 * no signal and the output may be left with an open tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CellFormula extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Formula text written as the element's content after every attribute; when null, no text node
	 * is written.
	 */
	public String unnamed;// inner text

	/**
	 * Defaults come from ITypeFormatter parsing literal text, so t starts set and is written
	 * unless cleared, while the flags start from parsed "false" and are left out until set true.
	 */
	public String t = ITypeFormatter.STRING.parse("normal");
	public Boolean aca = ITypeFormatter.BOOLEAN.parse("false");
	public String ref;
	public Boolean dt2D = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean dtr = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean del1 = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean del2 = ITypeFormatter.BOOLEAN.parse("false");
	public String r1;
	public String r2;
	public Boolean ca = ITypeFormatter.BOOLEAN.parse("false");
	public Long si;
	public Boolean bx = ITypeFormatter.BOOLEAN.parse("false");

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Casts element to CT_CellFormula, so passing any other OfficeElement fails at the cast and is
	 * swallowed by the catch below.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_CellFormula x = (CT_CellFormula) element;
			s.startTag(null, tagName);
			if (null != t)
				s.attribute("", "t", x.t.toString());
			if (null != aca && aca)
				s.attribute("", "aca", "1");
			if (null != ref)
				s.attribute("", "ref", x.ref.toString());
			if (null != dt2D && dt2D)
				s.attribute("", "dt2D", "1");
			if (null != dtr && dtr)
				s.attribute("", "dtr", "1");
			if (null != del1 && del1)
				s.attribute("", "del1", "1");
			if (null != del2 && del2)
				s.attribute("", "del2", "1");
			if (null != r1)
				s.attribute("", "r1", x.r1.toString());
			if (null != r2)
				s.attribute("", "r2", x.r2.toString());
			if (null != ca && ca)
				s.attribute("", "ca", "1");
			if (null != si)
				s.attribute("", "si", x.si.toString());
			if (null != bx && bx)
				s.attribute("", "bx", "1");
			// The text must come after all attribute calls, because an XmlSerializer takes no more
			// attributes once content has started.
			if (null != unnamed)
				s.text(x.unnamed.toString());
			// Children are written after the text, in list order, each under the tag name it
			// reports.
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
