/*
 * Holds a preset shape name and its child elements and writes them back as one XML element through
 * serialize.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The CT_PresetGeometry2D element type: a preset shape (prst), with its adjust values as children.
 */
public class CT_PresetGeometry2D extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Written as the prst attribute when set and left out when null.
	 */
	public String prst;

	/**
	 * Children, in the order added, are written after prst.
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
			CT_PresetGeometry2D obj = (CT_PresetGeometry2D) element;
			serializer.startTag("", tagName);
			if (obj.prst != null)
				serializer.attribute("", "prst", obj.prst.toString());
			Iterator<OfficeElement> iter = obj.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}
			serializer.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_PresetGeometry2D");
			System.err.println(e);
		}
	}
}
