/*
 * Writes an office-namespace complex element that carries one optional attribute, ext, in the VML
 * namespace. It then nests each member element in list order before closing the tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Complex extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Attribute text for ext; if it is left null, no ext attribute is written.
	 */
	public String ext;
	private List<OfficeElement> members;

	/**
	 * The member list starts empty, so a fresh instance produces only the start and end tags, plus
	 * ext if it is set.
	 */
	public CT_Complex() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_Complex ct_Complex = (CT_Complex) element;
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			if (ct_Complex.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_Complex.ext.toString());

			// Each child serializes itself, passing itself as element and its own tag name, in
			// list order.
			Iterator<OfficeElement> elementIterator = ct_Complex
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			System.err.println("CT_Complex");
			System.err.println(e);
			// The wrapper keeps the original exception as its cause, so a caller sees both the
			// wrapper and the underlying error.
			throw new RuntimeException(e);
		}
	}

}
