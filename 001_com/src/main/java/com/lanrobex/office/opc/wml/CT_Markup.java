/*
 * Writes a WordprocessingML element whose only attribute is a required numeric id, followed by any
 * children in the order they were added. canContain rejects every type, so members arrive only
 * through addMember, which does no check.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Markup extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public BigInteger id;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_Markup o = (CT_Markup) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// BigInteger.toString gives plain decimal, so an id of 42 is written as id="42". A
			// null id throws here, after the start tag is already out.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id",o.id.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The exception is logged and swallowed, so the caller gets no signal that output
			// stopped early.
			System.err.println("CT_Markup");
			System.err.println(e);
		}
	}
}
