/*
 * Models a tab-stop list: CT_TabStop children added with addMember are written in insertion order
 * between this element's start and end tags, and the element carries no attributes.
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
public class CT_Tabs extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	private static final long serialVersionUID = -1;

	public CT_Tabs() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Accepts CT_TabStop and its subclasses only; a null e throws NullPointerException.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		if (CT_TabStop.class.isAssignableFrom(e.getClass())) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_Tabs tabs = (CT_Tabs) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);

			// CT_TabStop.serialize prints and swallows its own failures, so one failing stop does
			// not keep this loop from writing the next.
			Iterator<OfficeElement> iterator = tabs.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_Tabs");
			System.err.println(e);
		}
	}

}
