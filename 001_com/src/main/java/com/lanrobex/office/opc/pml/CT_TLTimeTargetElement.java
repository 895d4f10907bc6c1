/*
 * Holds child elements and writes them as one PresentationML element. canContain accepts CT_Empty,
 * an embedded WAV audio file, a shape target or a sub-shape id. Children are kept in insertion
 * order and each is serialized under its own tag name between the start and end tags.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_EmbeddedWAVAudioFile;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TLTimeTargetElement pml complex type.
 */
@NotThreadSafe
public class CT_TLTimeTargetElement extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * addMember appends here without checking canContain, so filtering is up to the caller.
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
		// Each check runs, because |= does not short-circuit, and any single match makes the
		// result true. For example, a CT_TLSubShapeId gives false, false, false, then true, so the
		// method returns true. A null element fails all four checks and returns false.
		boolean match = false;
		match |= CT_Empty.class.isInstance(elem);
		match |= CT_EmbeddedWAVAudioFile.class.isInstance(elem);
		match |= CT_TLShapeTargetElement.class.isInstance(elem);
		match |= CT_TLSubShapeId.class.isInstance(elem);
		return match;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TLTimeTargetElement obj = (CT_TLTimeTargetElement) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				// The iterator is live over the member list, so adding members while this loop
				// runs would make next() throw ConcurrentModificationException.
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
			// Errors are printed and not rethrown, so the caller gets no signal that output
			// stopped partway.
			System.err.println("CT_TLTimeTargetElement");
			System.err.println(ex);
		}
	}
}
