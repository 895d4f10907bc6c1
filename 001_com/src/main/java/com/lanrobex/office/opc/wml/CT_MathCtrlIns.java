/*
 * Writes a WordprocessingML element with a required id and author, an optional date, and its
 * children in insertion order. canContain admits CT_RPrChange and CT_RPr elements, including their
 * subclasses, and rejects everything else. addMember does not consult canContain. Unlike some
 * sibling element types, serialization failures here are rethrown to the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MathCtrlIns extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public BigInteger id;

	@Nullable
	public Date date;

	@Nonnull
	public String author;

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
		// Each isAssignableFrom test also matches subclasses. A null element throws
		// NullPointerException at getClass.
		if(CT_RPrChange.class.isAssignableFrom(clazz) || CT_RPr.class.isAssignableFrom(clazz))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MathCtrlIns o = (CT_MathCtrlIns) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id",o.id.toString());
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","author",o.author.toString());
			// Attributes go out in the order id, author, date. id and author must be non-null, because
			// toString on null throws before endTag is reached. date is optional.
			if (o.date != null) {
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","date",formatDateTime(o.date));
			}

			// Every attribute is written before the first child, as XmlSerializer requires.
			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_MathCtrlIns");
			System.err.println(e);
			// Wrapping in RuntimeException lets the unchecked-only serialize signature pass on
			// checked serializer exceptions such as IOException.
			throw new RuntimeException(e);
		}
	}
}
