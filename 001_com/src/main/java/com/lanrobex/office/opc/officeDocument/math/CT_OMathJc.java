/*
 * Writes one math-namespace element that carries an optional val attribute and any members added
 * to it, with the attribute written before the members.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OMathJc extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * This field is public and unchecked. Any non-null string is written as the attribute value,
	 * and null leaves the attribute out.
	 */
	@Nullable
	public String val;
	@Nonnull
	private List<OfficeElement> members;

	public CT_OMathJc() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement mem) {
		this.members.add(mem);
	}

	/**
	 * Returns false for every non-null child, so a caller that checks before calling addMember
	 * never adds a member. Members arrive here only through direct addMember calls.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		Class<?> theClass = child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerial,
			String name) {
		try {
			CT_OMathJc peer_CT = (CT_OMathJc) element;
			xmlSerial.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
			// val is written in the math namespace when it is set.
			if (peer_CT.val != null) {
				xmlSerial.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", peer_CT.val.toString());
			}
			// An XmlPull serializer accepts attributes only before any child content, so the val
			// step has to stay ahead of this loop.
			Iterator<OfficeElement> iterator = peer_CT.getMembers();
			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();
				member.serialize(member, xmlSerial, member.getTagName());

			}
			xmlSerial.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", name);
		} catch (Exception e) {
			// An exception is printed and passed on to the caller.
			System.err.println("CT_OMathJc");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
