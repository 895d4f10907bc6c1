/*
 * Holds one percentage element's val and an ordered list of child elements, and writes them back
 * as a single XML element through serialize.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The CT_PositivePercentage element type: a percentage (val), kept with the kind of transform it is (positivePercentageType, such as alphaMod or hueMod).
 */
public class CT_PositivePercentage extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public String val;
	/**
	 * Not written by serialize; the element's name comes from the tagName argument instead.
	 */
	public String positivePercentageType;

	/**
	 * LinkedList keeps children in the order addMember received them, which is the order serialize
	 * writes them.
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
			CT_PositivePercentage obj = (CT_PositivePercentage) element;
			serializer.startTag("", tagName);
			if (obj.val != null)
				serializer.attribute("", "val", obj.val.toString());
			Iterator<OfficeElement> iter = obj.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_PositivePercentage");
			System.err.println(e);
		}
	}
}
