/*
 * Holds one data reference, given as a range text, a name, a sheet and a relationship id, and
 * writes it as a spreadsheetml element with those four attributes; it admits no children.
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
public class CT_DataRef extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nullable
	public String ref;

	@Nullable
	public String name;

	@Nullable
	public String sheet;

	@Nullable
	public String id;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Rejects every member. The getClass() call makes a null member throw NullPointerException.
	 */
	public boolean acceptsMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			CT_DataRef obj = (CT_DataRef) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// All four attributes are written without null checks, although each is marked
			// nullable. A null stops the write and is printed here. It is not rethrown, so a
			// parent CT_DataRefs moves on to the next reference.
			doc.attribute("", "ref", obj.ref.toString());
			doc.attribute("", "name", obj.name.toString());
			doc.attribute("", "sheet", obj.sheet.toString());
			// id alone is written in the relationships namespace; the other attributes carry no
			// namespace.
			doc.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
					obj.id.toString());
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataRef");
			System.err.println(e);
		}
	}
}
