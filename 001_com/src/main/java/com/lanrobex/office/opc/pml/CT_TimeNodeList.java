/*
 * Holds child elements and writes them as one PresentationML element, serializing each child under
 * its own tag name in insertion order. canContain accepts parallel, sequence and exclusive time
 * nodes, the animate, command and set behaviors, and audio and video media nodes. The three
 * time-node kinds hold members of their own, so their output is nested recursively.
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
 * Represents a CT_TimeNodeList pml complex type.
 */
@NotThreadSafe
public class CT_TimeNodeList extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Holds the children in addMember order. No type check is applied on insertion.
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
		// Runs all thirteen isInstance tests and ORs them together, so an element of any listed
		// type, or of a subclass, gives true. For example, a CT_TLSetBehavior fails every test
		// except the one for CT_TLSetBehavior and returns true. A null element fails all of them
		// and returns false.
		boolean match = false;
		match |= CT_TLTimeNodeParallel.class.isInstance(elem);
		match |= CT_TLTimeNodeSequence.class.isInstance(elem);
		match |= CT_TLTimeNodeExclusive.class.isInstance(elem);
		match |= CT_TLAnimateBehavior.class.isInstance(elem);
		match |= CT_TLAnimateColorBehavior.class.isInstance(elem);
		match |= CT_TLAnimateEffectBehavior.class.isInstance(elem);
		match |= CT_TLAnimateMotionBehavior.class.isInstance(elem);
		match |= CT_TLAnimateRotationBehavior.class.isInstance(elem);
		match |= CT_TLAnimateScaleBehavior.class.isInstance(elem);
		match |= CT_TLCommandBehavior.class.isInstance(elem);
		match |= CT_TLSetBehavior.class.isInstance(elem);
		match |= CT_TLMediaNodeAudio.class.isInstance(elem);
		match |= CT_TLMediaNodeVideo.class.isInstance(elem);
		return match;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TimeNodeList obj = (CT_TimeNodeList) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					// A CT_TLTimeNodeParallel child serializes its own members inside its tag, so
					// nested time node trees are written depth first.
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// The exception is printed and not rethrown, so an enclosing element keeps writing
			// after this one fails.
			System.err.println("CT_TimeNodeList");
			System.err.println(ex);
		}
	}
}
