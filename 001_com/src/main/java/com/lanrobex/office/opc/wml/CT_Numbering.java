/*
 * Writes a WordprocessingML element with no attributes, only its children in insertion order.
 * canContain admits CT_NumPicBullet, CT_AbstractNum, CT_Num and CT_DecimalNumber elements,
 * including subclasses. addMember accepts anything, so enforcing canContain is left to callers.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Numbering extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		// A null element throws NullPointerException at getClass. Each isAssignableFrom test also
		// matches subclasses.
		final Class<?> clazz = element.getClass();
		if(CT_NumPicBullet.class.isAssignableFrom(clazz) || CT_AbstractNum.class.isAssignableFrom(clazz) || CT_Num.class.isAssignableFrom(clazz) || CT_DecimalNumber.class.isAssignableFrom(clazz))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_Numbering o = (CT_Numbering) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// With no members, the output is just an empty start and end tag pair.
			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Exceptions are logged and swallowed, so a failing child does not stop the caller.
			System.err.println("CT_Numbering");
			System.err.println(e);
		}
	}
}
