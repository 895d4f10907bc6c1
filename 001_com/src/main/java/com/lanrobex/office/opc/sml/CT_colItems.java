/*
 * Models the colItems container, holding an optional count and children that canContain limits to
 * CT_I instances. serialize writes the start tag, then count only when it is non-null, each child
 * in insertion order under its own tag name, and the end tag, in the SpreadsheetML main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_colItems extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_colItems() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return CT_I.class.isInstance(_obj);

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_colItems obj = (CT_colItems) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// When count is null, the attribute is left out rather than written. It is not derived
			// from the number of members, so three children with count 2 produce count="2".
			if (obj.count != null) {
				serializer.attribute("", "count", obj.count.toString());
			}

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			// Exceptions are printed to standard error and swallowed, leaving any tags already
			// written in the serializer.
			System.err.println("CT_colItems");
			System.err.println(e);
		}

	}
}
