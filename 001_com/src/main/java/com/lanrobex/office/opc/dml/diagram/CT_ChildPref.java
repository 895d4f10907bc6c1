/*
 * Represents a diagram-namespace element whose only attribute is the integer val, with any number
 * of child elements kept in the order they were added. serialize opens the tag under the name the
 * caller passes and writes val. It then asks each child to serialize itself under its getTagName,
 * and closes the tag.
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
public class CT_ChildPref extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Initialised by parsing the text "-1" through ITypeFormatter.INTEGER; it is written with
	 * toString, so it must be non-null when serialize runs.
	 */
	@Nullable
	public Integer val = ITypeFormatter.INTEGER.parse("-1");

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_ChildPref() {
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
		// No classes are listed, so isValidMember returns false for every argument.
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
			CT_ChildPref src = (CT_ChildPref) et;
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
			// A failure is reported on standard error only; the method returns normally to its
			// caller.
			System.err.println("CT_ChildPref");
			System.err.println(e);
		}
	}
}
