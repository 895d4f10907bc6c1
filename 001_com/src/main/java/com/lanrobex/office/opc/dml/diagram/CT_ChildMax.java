/*
 * Holds a diagram-namespace element with an integer val attribute and an ordered child list, and
 * writes it through an XmlSerializer. addMember appends children and memberIterator returns them
 * in insertion order. serialize writes val, then writes each child through its own serialize and
 * tag name, all between the start and end tags.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChildMax extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Initialised by parsing the text "-1" with ITypeFormatter.INTEGER; serialize calls toString
	 * on it, so it must be non-null when serialize runs.
	 */
	@Nullable
	public Integer val = ITypeFormatter.INTEGER.parse("-1");

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_ChildMax() {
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
		// The array is empty, so the loop never runs and every member is rejected; addMember does
		// not call this check.
		final Class<?>[] _validClasses = {
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isInstance(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			CT_ChildMax src = (CT_ChildMax) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "val", src.val.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// Exceptions, such as a null val failing toString, are printed and swallowed, so the
			// output may stop partway through the element.
			System.err.println("CT_ChildMax");
			System.err.println(e);
		}
	}
}
