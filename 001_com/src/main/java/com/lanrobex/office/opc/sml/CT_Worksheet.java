package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Root element of a worksheet part: declares the SpreadsheetML namespace as the default one and the
 * relationships namespace as "r", then writes its members in the order they were added.
 */
public class CT_Worksheet extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {
		try {
			CT_Worksheet ent = (CT_Worksheet) ele;
			xmlSerializer.startTag(null, tagName);
			// startTag has no namespace, so the declarations are written as plain attributes
			xmlSerializer.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			xmlSerializer.attribute("", "xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			for (Iterator<OfficeElement> i = ent.getMembers(); i.hasNext();) {
				OfficeElement e = i.next();
				e.serialize(e, xmlSerializer, e.getTagName());
			}
			xmlSerializer.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Worksheet");
			System.err.println(e);
		}
	}
}
