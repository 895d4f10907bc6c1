/*
 * Serializes an ordered list of child elements as the content of one element: a start tag named by
 * the caller, each child in turn, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The CT_TcPr element type: its attributes, then its child elements in the order they were added.
 */
public class CT_TcPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * The order of the addMember calls is the output order.
	 */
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
			CT_TcPr obj = (CT_TcPr) element;
			serializer.startTag("", tagName);
			Iterator<OfficeElement> iter = obj.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				// A null entry fails here and aborts the rest of the loop.
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_TcPr");
			System.err.println(e);
			// Logged, then rethrown in a RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
