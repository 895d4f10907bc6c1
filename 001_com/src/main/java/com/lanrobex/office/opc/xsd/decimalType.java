/*
 * Writes one element whose body is its child elements followed by an optional text value, with the
 * tag name supplied by the caller.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The decimalType element type: a value written as the element's text.
 */
public class decimalType extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Kept as text, so the precision is exactly what the string holds; nothing is parsed or
	 * rounded.
	 */
	public String unnamed;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			decimalType obj = (decimalType) element;
			serializer.startTag("", tagName);
			Iterator<OfficeElement> iter = obj.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}
			// A null value writes no text; an element with neither children nor a value has no
			// content.
			if (obj.unnamed != null)
				serializer.text(obj.unnamed);
			serializer.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("decimalType");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
