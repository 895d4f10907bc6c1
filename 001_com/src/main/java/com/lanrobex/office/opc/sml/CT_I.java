/*
 * Models a SpreadsheetML element with t, r and i attributes and an ordered list of child elements,
 * and writes it as XML: children are added through addMember, and serialize emits the attributes
 * and then each child in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_I extends OfficeElement {
	private static final long serialVersionUID = -1;
	public String t = ITypeFormatter.STRING.parse("data");
	public Long r = ITypeFormatter.LONG.parse("0");
	public Long i = ITypeFormatter.LONG.parse("0");
	private List<OfficeElement> members;
	public CT_I(){
		members = new LinkedList<OfficeElement>();
	}
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void addMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * Only instances of CT_X or its subclasses are accepted; any other class returns false.
	 */
	public boolean canContain(OfficeElement ele) {
		boolean rtn = false;
		Class<?> clazz = ele.getClass();
		 if(com.lanrobex.office.opc.sml.CT_X.class.isAssignableFrom(clazz)) rtn = true;
		return rtn;
	}
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag) {
		try {
			// Reads from the passed element rather than this instance, so ele must be a CT_I or
			// the cast fails.
			CT_I line = (CT_I) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// A null t, r or i makes toString throw; the catch below only prints the error,
			// leaving tags already written unclosed.
			serializer.attribute("", "t", line.t.toString());
			serializer.attribute("", "r", line.r.toString());
			serializer.attribute("", "i", line.i.toString());
			Iterator<OfficeElement> iter = line.getMembers();
			while (iter.hasNext()) {
				OfficeElement officeElement = iter.next();
				// Each child supplies its own tag name through getTagName.
				officeElement.serialize(officeElement, serializer, officeElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_I");
			System.err.println(e);
		}
	}
}
