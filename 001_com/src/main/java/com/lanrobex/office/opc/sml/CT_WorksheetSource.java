/*
 * Models a worksheet source element carrying four optional string attributes: ref, name, sheet and
 * id. It accepts no children, because canContain always returns false. serialize writes only the
 * attributes that are set, then any members, then the end tag in the SpreadsheetML main namespace.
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
public class CT_WorksheetSource extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String ref;
	@Nullable
	public String name;
	@Nullable
	public String sheet;
	@Nullable
	public String id;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_WorksheetSource() {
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
			CT_WorksheetSource obj = (CT_WorksheetSource) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// ref, name, sheet and id have no defaults; each is written only when set.
			if (obj.ref != null)
				serializer.attribute("", "ref", obj.ref.toString());
			if (obj.name != null)
				serializer.attribute("", "name", obj.name.toString());
			if (obj.sheet != null)
				serializer.attribute("", "sheet", obj.sheet.toString());
			// id is written in the relationships namespace, so it is qualified by that namespace
			// in the output, while ref, name and sheet use the empty namespace.
			if (obj.id != null)
				serializer.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id", obj.id.toString());

			// Members are still written in insertion order even though canContain rejects
			// everything.
			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_WorksheetSource");
			System.err.println(e);
		}

	}
}
