/*
 * Wraps a single required string value, written as the v attribute of an element in the
 * SpreadsheetML main namespace. canContain always returns false, so no children are expected,
 * though serialize still writes any added through addMember after the attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_XStringElement extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * The value lives in an attribute, not in element text; for v = "abc" the output is a start
	 * tag carrying v="abc" followed directly by its end tag.
	 */
	@Nonnull
	public String v;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_XStringElement() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_XStringElement obj = (CT_XStringElement) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			serializer.attribute("", "v", obj.v.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			// Exceptions are printed with the class name and swallowed, so the caller cannot tell
			// that output stopped partway.
			System.err.println("CT_XStringElement");
			System.err.println(e);
		}

	}
}
