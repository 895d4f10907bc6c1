/*
 * Collects child elements in order and writes them between a start tag and an end tag in the math
 * namespace, with each child serialized under its own tag name.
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
public class CT_Nary extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_Nary() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Only instances of CT_NaryPr and CT_OMathArg, subclasses included, are accepted, and null
		// gives false.
		if (CT_NaryPr.class.isInstance(child)) {
			return true;
		}
		if (CT_OMathArg.class.isInstance(child)) {
			return true;
		}
		if (CT_OMathArg.class.isInstance(child)) {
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
			CT_Nary peer_CT = (CT_Nary) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				// Each member supplies its own tag name. The name parameter only names this
				// element's own start and end tags.
				member.serialize(member, xmlSerial, member.getTagName());

			}
			// The end tag reuses the namespace and name of the start tag, so the pair stays
			// matched around whatever the members wrote.
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			// A failure is printed, then rethrown to the caller.
			System.err.println("CT_Nary");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
