/*
 * Writes a WordprocessingML element carrying a required numeric numPicBulletId and its children.
 * canContain permits CT_Picture and CT_Drawing elements and their subclasses. addMember does not
 * enforce that check, and children are written in insertion order under their own tag names.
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
public class CT_NumPicBullet extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public BigInteger numPicBulletId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		// isAssignableFrom matches subclasses too. A null element throws NullPointerException at
		// getClass.
		if(CT_Picture.class.isAssignableFrom(clazz) || CT_Drawing.class.isAssignableFrom(clazz))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_NumPicBullet o = (CT_NumPicBullet) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// BigInteger.toString gives decimal, so an id of 3 becomes numPicBulletId="3". A null
			// id throws after startTag.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","numPicBulletId",o.numPicBulletId.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The failure is logged and swallowed, not passed on to the caller.
			System.err.println("CT_NumPicBullet");
			System.err.println(e);
		}
	}
}
