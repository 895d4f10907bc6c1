/*
 * Models XML cell properties: a required numeric id, an optional uniqueName, and children.
 * canContain accepts CT_XmlPr or CT_ExtensionList instances and rejects null, but addMember does
 * not check, so callers filter first. serialize writes id, then uniqueName when present, then each
 * child under its own tag, in insertion order.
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
public class CT_XmlCellPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long id;
	@Nullable
	public String uniqueName;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_XmlCellPr() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return CT_XmlPr.class.isInstance(_obj)
				|| CT_ExtensionList.class.isInstance(_obj);

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_XmlCellPr obj = (CT_XmlCellPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// id is written without a null check, so it is set before serializing, as its
			// annotation requires; a value of 7 becomes id="7".
			serializer.attribute("", "id", obj.id.toString());
			// uniqueName is optional and has no default, so it is written only when set.
			if (obj.uniqueName != null) {
				serializer.attribute("", "uniqueName", obj.uniqueName.toString());
			}

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				// Child order is insertion order; nothing here reorders CT_XmlPr and
				// CT_ExtensionList, so callers add them in the order the output needs.
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			// Any exception is reported on standard error with the class name and is not rethrown.
			System.err.println("CT_XmlCellPr");
			System.err.println(e);
		}

	}
}
