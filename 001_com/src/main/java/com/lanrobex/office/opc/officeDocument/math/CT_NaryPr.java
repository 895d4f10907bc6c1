/*
 * Keeps an ordered list of child elements, limits accepted child types through isAllowedChild, and
 * writes the list between a math-namespace start tag and end tag named by the caller.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NaryPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * This is a plain unsynchronized list, so concurrent addMember and serialize calls need
	 * outside locking.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_NaryPr() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts instances of CT_Char, CT_LimLoc, CT_OnOff and CT_CtrlPr, subclasses included.
		// Null and any other type give false.
		if (CT_Char.class.isInstance(child)) {
			return true;
		}
		if (CT_LimLoc.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(child)) {
			return true;
		}
		if (CT_CtrlPr.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// Members come from the element argument rather than from this. An element of another
			// type throws ClassCastException, which the catch prints and wraps.
			CT_NaryPr peer_CT = (CT_NaryPr) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			// Exceptions are printed to standard error and rethrown.
			System.err.println("CT_NaryPr");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
