/*
 * Writes an office-namespace ink element that carries three required unprefixed attributes, i,
 * annotation and contentType, followed by its member elements nested inside.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Ink extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * All three string fields must be set before serialize, since none of them is checked for
	 * null.
	 */
	public String i;
	public String annotation;
	public String contentType;
	private List<OfficeElement> members;

	public CT_Ink() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_Ink ct_Ink = (CT_Ink) element;

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);

			// Attributes go out in this fixed order. A null field throws NullPointerException at
			// its line; the catch prints it, and the remaining attributes, the children and the
			// end tag are not written.
			serializer.attribute("", "i", ct_Ink.i.toString());
			serializer.attribute("", "annotation", ct_Ink.annotation.toString());
			serializer.attribute("", "contentType", ct_Ink.contentType.toString());

			Iterator<OfficeElement> elementIterator = ct_Ink
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			System.err.println("CT_Ink");
			System.err.println(e);
		}
	}

}
