/*
 * Models a smart-tag type element with three optional string attributes and serializes it as one
 * WordprocessingML element. Children can still be appended with addMember and are written in
 * insertion order, although isAllowedChild accepts none.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagType extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	@Nullable
	public String namespaceuri;

	@Nullable
	public String name;

	@Nullable
	public String url;

	private static final long serialVersionUID = -1;

	public CT_SmartTagType() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Returns false for every non-null element, so no child type is listed as allowed here.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	/**
	 * elem must be a CT_SmartTagType or the cast fails, and the error is printed and passed on.
	 */
	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_SmartTagType type = (CT_SmartTagType) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// namespaceuri, name and url are optional; each is written only when non-null.
			if (type.namespaceuri != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "namespaceuri", type.namespaceuri.toString());

			// Example: with only name set, the output is the start tag, that single name attribute
			// and the end tag, with no children unless addMember was called.
			if (type.name != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", type.name.toString());

			if (type.url != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "url", type.url.toString());

			// The member list can hold children added through addMember, and they are written
			// after the attributes just as in the sibling element classes.
			Iterator<OfficeElement> iterator = type.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_SmartTagType");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
