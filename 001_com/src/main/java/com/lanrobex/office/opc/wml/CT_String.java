/*
 * Models a single-valued element whose required val attribute is written right after the start
 * tag, followed by any children added with addMember and then the end tag. isAllowedChild accepts
 * no type.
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
public class CT_String extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Required: serialize calls toString() on it with no null check, so it must be set before
	 * serializing.
	 */
	@Nonnull
	public String val;

	private static final long serialVersionUID = -1;

	public CT_String() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	/**
	 * elem must be a CT_String or the cast fails. A failure is printed to standard error and passed on.
	 */
	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_String string = (CT_String) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", string.val.toString());

			// Children are written in insertion order, after val.
			Iterator<OfficeElement> iterator = string.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_String");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
