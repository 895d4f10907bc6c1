/*
 * Models a diagram-namespace element with lang and val string attributes and no accepted child
 * types. serialize writes lang and then val. It then writes any children that were added anyway
 * through addMember, which does not check isValidMember.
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
public class CT_Description extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written on every call, even when left at its initial value.
	 */
	@Nullable
	public String lang = ITypeFormatter.STRING.parse("");

	/**
	 * Has no initialiser, so it is null until assigned; serialize then throws at toString after
	 * lang has already been written.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_Description() {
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
		// With nothing listed, every member is rejected.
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
			CT_Description src = (CT_Description) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "lang", src.lang.toString());
				s.attribute("", "val", src.val.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// Errors are printed with the class name and swallowed.
			System.err.println("CT_Description");
			System.err.println(e);
		}
	}
}
