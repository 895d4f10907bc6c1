package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TLTimeNodeSequence pml complex type.
 */
@NotThreadSafe
public class CT_TLTimeNodeSequence extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * A null in concurrent, prevAc or nextAc leaves that attribute out of the written
	 * element.
	 */
	@Nullable
	public Boolean concurrent;

	@Nullable
	public String prevAc;

	@Nullable
	public String nextAc;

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
	 *            The new member to add
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canContain(OfficeElement elem) {
		boolean match = false;
		match |= CT_TLCommonTimeNodeData.class.isInstance(elem);
		match |= CT_TLTimeConditionList.class.isInstance(elem);
		match |= CT_TLTimeConditionList.class.isInstance(elem);
		return match;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TLTimeNodeSequence obj = (CT_TLTimeNodeSequence) elem;
			// XmlSerializer accepts attribute calls only between startTag and the first child or
			// text, so all three attributes must come before the member loop.
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write attributes concurrent, prevAc, nextAc
			if (obj.concurrent != null)
				ser.attribute("", "concurrent", obj.concurrent.toString());
			if (obj.prevAc != null)
				ser.attribute("", "prevAc", obj.prevAc.toString());
			if (obj.nextAc != null)
				ser.attribute("", "nextAc", obj.nextAc.toString());

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					// Members follow the attributes in insertion order, each tagged with its own
					// element name.
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// Exceptions are printed and swallowed, so callers get no signal and the start tag may
			// stay open.
			System.err.println("CT_TLTimeNodeSequence");
			System.err.println(ex);
		}
	}
}
