/*
 * Stores child elements and writes them as one PresentationML element, with each child serialized
 * in turn under its own tag name. Members are appended by addMember and read back through
 * membersIterator in insertion order. Any serialization failure is printed and then rethrown.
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
 * Represents a CT_TLTimeNodeParallel pml complex type.
 */
@NotThreadSafe
public class CT_TLTimeNodeParallel extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Insertion order here is the order in which children appear in the output. Nothing here
	 * removes or reorders entries.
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
		// True only for a CT_TLCommonTimeNodeData instance or one of its subclasses. A null elem
		// gives false.
		return CT_TLCommonTimeNodeData.class.isInstance(elem);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TLTimeNodeParallel obj = (CT_TLTimeNodeParallel) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					// A child that holds members of its own writes them recursively inside its own
					// tag.
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			System.err.println("CT_TLTimeNodeParallel");
			System.err.println(ex);
			// After printing, the exception is rethrown wrapped in a RuntimeException, so the
			// whole serialization stops at this element.
			throw new RuntimeException(ex);
		}
	}
}
