package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TLTriggerTimeNodeID pml complex type.
 */
@NotThreadSafe
public class CT_TLTriggerTimeNodeID extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * val is written in decimal by Long.toString, so 42 becomes val="42"; a null fails the write
	 * after the start tag.
	 */
	@Nonnull
	public Long val;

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
		// fails on a null element
		elem.getClass();
		// This always returns false; addMember does not consult it.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TLTriggerTimeNodeID obj = (CT_TLTriggerTimeNodeID) elem;
			// Attributes are legal only right after startTag, so val is written before any member.
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write attributes val
			ser.attribute("", "val", obj.val.toString());

			// write members
			{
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
			// The exception is printed and swallowed; the end tag is skipped.
			System.err.println("CT_TLTriggerTimeNodeID");
			System.err.println(ex);
		}
	}
}
