/*
 * Writes an Excel client-data element. The optional ObjectType attribute goes on a tag in the
 * excel namespace, and then each member element serializes itself inside it.
 */
package com.lanrobex.office.opc.vml.excel;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ClientData extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String ObjectType;
	private List<OfficeElement> members;

	public CT_ClientData() {
		this.members = new LinkedList<OfficeElement>();
	}

	/**
	 * Returns the list's own iterator, so removing through it changes this element's children.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_ClientData ct_ClientData = (CT_ClientData) element;

			serializer.flush();

			serializer.startTag(
					"urn:schemas-microsoft-com:office:excel", string);
			// ObjectType is written unprefixed; when it is null the tag carries no attributes at
			// all.
			if (ct_ClientData.ObjectType != null)
				serializer.attribute("", "ObjectType",
						ct_ClientData.ObjectType.toString());

			Iterator<OfficeElement> elementIterator = ct_ClientData
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			// Uses the same namespace and name as startTag, which the serializer needs in order to
			// close the element it opened.
			serializer.endTag("urn:schemas-microsoft-com:office:excel", string);

		} catch (Exception e) {
			// Errors, including a ClassCastException from a wrong element, are printed and not
			// rethrown.
			System.err.println("CT_ClientData");
			System.err.println(e);
		}
	}

}
