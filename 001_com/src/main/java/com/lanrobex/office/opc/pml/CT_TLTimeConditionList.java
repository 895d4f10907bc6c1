/*
 * Holds an ordered list of child elements and writes them as one PresentationML element whose
 * children are each serialized under their own tag name. Callers append children with addMember,
 * and serialize reads them back through membersIterator, so they are written in the order they
 * were added.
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
 * Represents a CT_TLTimeConditionList pml complex type.
 */
@NotThreadSafe
public class CT_TLTimeConditionList extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Keeps insertion order. addMember does not consult canContain, so serialize writes whatever
	 * was added here.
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
		return CT_TLTimeCondition.class.isInstance(elem.getClass());
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			// Members come from the element passed in, not from this instance. If the argument is
			// of another class, the cast throws and the catch below reports the error.
			CT_TLTimeConditionList obj = (CT_TLTimeConditionList) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			// The namespace and name here must match the ones given to startTag, since this call
			// closes that element.
			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// The failure is printed and not rethrown, so the caller sees no exception, and any
			// output written before the failure stays in the stream.
			System.err.println("CT_TLTimeConditionList");
			System.err.println(ex);
		}
	}
}
