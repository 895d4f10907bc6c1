/*
 * Models a diagram-namespace list element with no attributes whose children are CT_Cxn elements.
 * Members are kept in a linked list in insertion order, and serialize writes them in that order
 * between the element's start and end tags.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CxnList extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_CxnList() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// Only CT_Cxn, or a subclass of it, passes the check; addMember does not run it.
		final Class<?>[] _validClasses = {
		CT_Cxn.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			// An argument that is not a CT_CxnList fails this cast, and the catch below prints the
			// error.
			CT_CxnList src = (CT_CxnList) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			System.err.println("CT_CxnList");
			System.err.println(e);
		}
	}
}
