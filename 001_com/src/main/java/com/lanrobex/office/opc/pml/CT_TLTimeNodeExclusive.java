/*
 * Collects child elements in a list and serializes them, in insertion order, inside one
 * PresentationML element. canContain reports which children fit, but addMember appends without
 * checking, so a caller that needs the restriction has to test first.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TLTimeNodeExclusive pml complex type.
 */
@NotThreadSafe
public class CT_TLTimeNodeExclusive extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * LinkedList keeps members in the order addMember received them. serialize walks them in that
	 * order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over all available members as:
	 * <p>
	 * OfficeElement member
	 * 
	 * @return members
	 */
	public Iterator<OfficeElement> membersIterator() {
		return this.members.iterator();
	}

	/**
	 * Add the given OfficeElement to members.
	 * 
	 * @param member
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canContain(OfficeElement elem) {
		// Class.isInstance returns false for null, so a null element is rejected without throwing.
		// Subclasses of CT_TLCommonTimeNodeData also pass.
		return CT_TLCommonTimeNodeData.class.isInstance(elem);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TLTimeNodeExclusive obj = (CT_TLTimeNodeExclusive) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					// Each child is passed itself and its own tag name, so every child writes its
					// own start tag, attributes and members.
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, so the caller continues as if serialization had
			// succeeded.
			System.err.println("CT_TLTimeNodeExclusive");
			System.err.println(ex);
		}
	}
}
