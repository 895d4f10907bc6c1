/*
 * Models a single-valued sort element: serialize writes the start tag, the required val attribute,
 * any children added by addMember, and the end tag. isAllowedChild accepts no type.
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
public class CT_StyleSort extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Must be set before serialize, which calls toString() on it without a null check.
	 */
	@Nonnull
	public String val;

	private static final long serialVersionUID = -1;

	public CT_StyleSort() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Returns false for any non-null e.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_StyleSort sort = (CT_StyleSort) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", sort.val.toString());

			Iterator<OfficeElement> iterator = sort.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			// The error is printed but not rethrown, unlike CT_String, so the caller returns
			// normally after a failure.
			System.err.println("CT_StyleSort");
			System.err.println(e);
		}
	}

}
