/*
 * Holds child elements for a math-namespace element whose only accepted child type is CT_Integer2,
 * and writes them between a start tag and an end tag named by the caller.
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
public class CT_OMathArgPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_OMathArgPr() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Only CT_Integer2 and its subclasses are accepted, and null gives false.
		if (CT_Integer2.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// Members are read from the element argument rather than from this, so the element
			// passed in, not the receiver, decides what gets written.
			CT_OMathArgPr peer_CT = (CT_OMathArgPr) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				// Each member writes itself under its own tag name.
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			System.err.println("CT_OMathArgPr");
			System.err.println(e);
		}
	}
}
