/*
 * Writes a spreadsheet picture element with a macro attribute, an fPublished attribute only when
 * that flag is true, and then each child added through addMember in insertion order.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Picture extends OfficeElement {
	private static final long serialVersionUID = -1;
	public String macro = ITypeFormatter.STRING.parse("");
	public Boolean fPublished = ITypeFormatter.BOOLEAN.parse("false");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement m) {
		members.add(m);
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_Picture o = (CT_Picture) content;

			s.startTag("", tagName);

			if (macro != null)
				s.attribute("", "macro", o.macro.toString());

			// Only true is written, as "1"; false and null both leave the attribute out.
			if (fPublished != null && fPublished == true)
				s.attribute("", "fPublished", "1");

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_Picture");
			System.err.println(exc);
			throw new RuntimeException(exc);
		}
	}
}
