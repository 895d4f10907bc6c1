package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * A cell format: the number format, font, fill and border it uses (by index, always written), the
 * cell style format it is based on (xfId) and which of its parts apply (both written when set);
 * its alignment is a member.
 */
public class CT_Xf extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public long numFmtId;
	public long fontId;
	public long fillId;
	public long borderId;
	public Integer xfId;
	public Boolean applyNumberFormat;
	public Boolean applyFont;
	public Boolean applyFill;
	public Boolean applyBorder;
	public Boolean applyAlignment;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static void flag(XmlSerializer s, String name, Boolean value) throws Exception {
		if (value != null)
			s.attribute("", name, value.booleanValue() ? "1" : "0");
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName) {
		try {
			CT_Xf x = (CT_Xf) ele;
			s.startTag(null, tagName);
			s.attribute("", "numFmtId", Long.toString(x.numFmtId));
			s.attribute("", "fontId", Long.toString(x.fontId));
			s.attribute("", "fillId", Long.toString(x.fillId));
			s.attribute("", "borderId", Long.toString(x.borderId));
			if (x.xfId != null)
				s.attribute("", "xfId", x.xfId.toString());
			flag(s, "applyNumberFormat", x.applyNumberFormat);
			flag(s, "applyFont", x.applyFont);
			flag(s, "applyFill", x.applyFill);
			flag(s, "applyBorder", x.applyBorder);
			flag(s, "applyAlignment", x.applyAlignment);
			for (Iterator<OfficeElement> i = x.memberIterator(); i.hasNext();) {
				OfficeElement e = i.next();
				e.serialize(e, s, e.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Xf");
			System.err.println(e);
		}
	}
}
