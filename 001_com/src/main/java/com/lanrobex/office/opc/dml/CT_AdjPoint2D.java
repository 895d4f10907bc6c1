/*
 * Mutable DrawingML node with required x and y attribute strings and an ordered list of child
 * elements. serialize writes it as one start tag with both attributes, then each child's own
 * serialization, then the end tag.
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
public class CT_AdjPoint2D extends OfficeElement {
	private static final long serialVersionUID = -1L;


	@Nonnull
	public String x;

	@Nonnull
	public String y;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_AdjPoint2D() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Rejects every element, since result is never set to true; addMember does not consult this
	 * check.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AdjPoint2D classObj = (CT_AdjPoint2D) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// x and y must be assigned first: a null field throws here, and the catch below prints
			// the error instead of rethrowing it.
			xs.attribute("", "x", classObj.x.toString());
			xs.attribute("", "y", classObj.y.toString());
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AdjPoint2D");
			System.err.println(e);
		}
	}
}
