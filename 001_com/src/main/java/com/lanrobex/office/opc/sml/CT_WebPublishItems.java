/*
 * Models a container element for web-publish items that writes itself and then its children as XML
 * in the SpreadsheetML main namespace. Children are kept in insertion order. canContain reports
 * which children the type accepts, but addMember never consults it, so callers check first.
 * serialize emits the start tag, the count attribute, every child through its own serialize and
 * tag name, and the end tag.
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
public class CT_WebPublishItems extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_WebPublishItems() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		// Accepts only CT_WebPublishItem instances; isInstance returns false for null, so a null
		// candidate is rejected.
		return CT_WebPublishItem.class.isInstance(_obj);

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_WebPublishItems obj = (CT_WebPublishItems) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// count is stored apart from the member list and is not compared with the number of
			// children.
			serializer.attribute("", "count", obj.count.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_WebPublishItems");
			System.err.println(e);
		}

	}
}
