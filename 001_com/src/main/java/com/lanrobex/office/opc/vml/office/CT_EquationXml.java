/*
 * Writes an office-namespace equation element with a required unprefixed contentType attribute,
 * followed by any member elements nested inside.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_EquationXml extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Must be non-null before serialize runs.
	 */
	public String contentType;
	private List<OfficeElement> members;

	public CT_EquationXml() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {

		try {

			CT_EquationXml ct_EquationXml = (CT_EquationXml) element;

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			// There is no null check here. A null contentType throws a NullPointerException after
			// the start tag is out; the catch prints it, and no children or end tag follow.
			serializer.attribute("", "contentType",
					ct_EquationXml.contentType.toString());

			Iterator<OfficeElement> elementIterator = ct_EquationXml
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			System.err.println("CT_EquationXml");
			System.err.println(e);
		}
	}

}
