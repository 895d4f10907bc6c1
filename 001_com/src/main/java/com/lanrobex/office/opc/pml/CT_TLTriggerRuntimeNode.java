package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TLTriggerRuntimeNode pml complex type.
 */
@NotThreadSafe
public class CT_TLTriggerRuntimeNode extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * val must be non-null when written; a null throws NullPointerException inside writeElement
	 * after the start tag is open.
	 */
	@Nonnull
	public String val;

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
		// This always returns false, so no child type is accepted here; addMember still stores any
		// element.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			// A wrong elem type throws ClassCastException before anything is written.
			CT_TLTriggerRuntimeNode obj = (CT_TLTriggerRuntimeNode) elem;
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
					// Members follow the val attribute in insertion order.
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			System.err.println("CT_TLTriggerRuntimeNode");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
