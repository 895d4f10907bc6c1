/*
 * Holds CT_PhantPr and CT_OMathArg children in insertion order and writes them between a
 * math-namespace start tag and end tag named by the caller.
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
public class CT_Phant extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Phant() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts CT_PhantPr and CT_OMathArg, subclasses included. Null and other types give
		// false.
		if (CT_PhantPr.class.isInstance(child)) {
			return true;
		}
		if (CT_OMathArg.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// Members come from the element argument. An element of another type throws
			// ClassCastException at this cast.
			CT_Phant peer_CT = (CT_Phant) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				// A CT_OMathArg member recurses into its own members, so one call here can write a
				// whole subtree.
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			System.err.println("CT_Phant");
			System.err.println(e);
		}
	}
}
