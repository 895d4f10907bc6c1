/*
 * Writes a flat-text element with a z attribute, then any members. z is initialised at
 * construction through ITypeFormatter.STRING from the text "0", whereas the attribute fields of
 * most classes here start null.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FlatText extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String z = ITypeFormatter.STRING.parse("0");
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_FlatText flatText = null;
		OfficeElement flatTextMember = null;
		try {
			flatText = (CT_FlatText) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// z is written on every call as an attribute with no namespace prefix.
			serializer.attribute("", "z", flatText.z.toString());
		
			Iterator<OfficeElement> flatTextMembers = flatText.memberIterator();
			while (flatTextMembers.hasNext()) {
				flatTextMember = flatTextMembers
						.next();
				flatTextMember.serialize(flatTextMember,
						serializer, flatTextMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Errors are printed and swallowed here, unlike CT_FixedPercentage, which rethrows
			// them to the caller.
			System.err.println("CT_FlatText");
			System.err.println(e);
		}
	}
}
