/*
 * Collects child elements and writes them as one PresentationML element, with each child
 * serialized under its own tag name in the order it was added. canContain accepts
 * CT_TransitionStartSoundAction and CT_Empty, but addMember does not enforce that, so the check is
 * up to the caller.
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
 * Represents a CT_TransitionSoundAction pml complex type.
 */
@NotThreadSafe
public class CT_TransitionSoundAction extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Keeps addMember order, which is also the output order. Duplicates are kept and written
	 * twice.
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
		// Both tests always run and are combined with OR. For example, CT_Empty gives false then
		// true, so the result is true, and null gives false for both.
		boolean match = false;
		match |= CT_TransitionStartSoundAction.class.isInstance(elem);
		match |= CT_Empty.class.isInstance(elem);
		return match;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TransitionSoundAction obj = (CT_TransitionSoundAction) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				// Children are written in list order between the start and end tags. An empty list
				// produces an element with no content.
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// Errors are printed and not rethrown, so the caller cannot tell that this element
			// failed.
			System.err.println("CT_TransitionSoundAction");
			System.err.println(ex);
		}
	}
}
