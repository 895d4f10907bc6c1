/*
 * Models a diagram-namespace element with a name attribute and an ordered list of children, which
 * isValidMember restricts to CT_When and CT_Otherwise or their subclasses. Members go in through
 * addMember and come out of memberIterator in the same order. That is also the order in which
 * serialize writes them between the element's start and end tags.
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
public class CT_Choose extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String name = ITypeFormatter.STRING.parse("");

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_Choose() {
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
		// isAssignableFrom accepts the listed class itself or any subclass; for example, a CT_When
		// member matches the first entry and returns true at once.
		final Class<?>[] _validClasses = {
		CT_When.class,
				CT_Otherwise.class,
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
			CT_Choose src = (CT_Choose) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				// A null name throws here; the exception is caught below, leaving the element
				// unfinished in the output.
				s.attribute("", "name", src.name.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			System.err.println("CT_Choose");
			System.err.println(e);
		}
	}
}
