/*
 * Models a DrawingML element that holds an ordered list of fill children and writes it out through
 * an XmlPull serializer. Children are appended by addMember, tested separately by isValidMember,
 * and emitted by serialize in insertion order between a start and an end tag in the DrawingML main
 * namespace, each child choosing its own tag name.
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
public class CT_FillProperties extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Child order here is the output order, and nothing checks membership when a child is added.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Matches by isAssignableFrom, so subclasses of the six fill types pass too; a null member
	 * throws from getClass.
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
		// Any exception is printed to standard error and rethrown unchecked. This includes a failed cast
		// when e is another type.
		try {
			CT_FillProperties type = (CT_FillProperties) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);

			// Each child writes itself under its own getTagName(), not under localName, so nesting
			// in the output follows the object tree.
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_FillProperties");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
