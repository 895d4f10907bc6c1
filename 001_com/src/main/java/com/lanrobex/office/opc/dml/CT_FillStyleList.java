/*
 * Holds an ordered list of fill elements and writes them as one DrawingML main-namespace element,
 * in the same shape as the fill properties container. serialize casts its argument, opens the tag
 * named by the caller, lets each child write itself, then closes the tag.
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
public class CT_FillStyleList extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts the same six fill types as CT_FillProperties, subclasses included via
	 * isAssignableFrom.
	 */
	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		return CT_NoFillProperties.class.isAssignableFrom(c)
				|| CT_SolidColorFillProperties.class.isAssignableFrom(c)
				|| CT_GradientFillProperties.class.isAssignableFrom(c)
				|| CT_BlipFillProperties.class.isAssignableFrom(c)
				|| CT_PatternFillProperties.class.isAssignableFrom(c)
				|| CT_GroupFillProperties.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_FillStyleList type = (CT_FillStyleList) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);

			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			// Unlike CT_FillProperties, the error is only printed and the method returns normally,
			// so the caller's serializer may be left with this start tag open.
			System.err.println("CT_FillStyleList");
			System.err.println(ex);
		}
	}
}
