/*
 * DrawingML container with no attributes whose children, kept in insertion order, are written
 * between its start and end tags, each child serializing itself under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AdjustHandleList extends OfficeElement {
	private static final long serialVersionUID = -1L;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_AdjustHandleList() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts CT_XYAdjustHandle or CT_PolarAdjustHandle instances, including subclasses, because
	 * isAssignableFrom tests the candidate's runtime class; anything else returns false.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		result |= CT_XYAdjustHandle.class.isAssignableFrom(oc);
		result |= CT_PolarAdjustHandle.class.isAssignableFrom(oc);
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AdjustHandleList classObj = (CT_AdjustHandleList) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				// Each child receives itself as obj, which matches the cast each serialize
				// performs on its first argument.
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AdjustHandleList");
			System.err.println(e);
		}
	}
}
