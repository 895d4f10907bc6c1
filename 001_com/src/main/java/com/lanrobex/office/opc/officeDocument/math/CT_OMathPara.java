/*
 * Holds an ordered list of child elements, with CT_OMathParaPr and CT_OMath accepted as children,
 * and writes the list between a math-namespace start tag and end tag named by the caller.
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
public class CT_OMathPara extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	public CT_OMathPara() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts CT_OMathParaPr and CT_OMath, subclasses included, and null gives false.
		if (CT_OMathParaPr.class.isInstance(child)) {
			return true;
		}
		if (CT_OMath.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			// The element argument supplies the members. An element of another type throws
			// ClassCastException at this cast.
			CT_OMathPara peer_CT = (CT_OMathPara) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				// Members come out in insertion order, so any ordering among them is set by the
				// order of the addMember calls.
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			System.err.println("CT_OMathPara");
			System.err.println(e);
		}
	}
}
