/*
 * Represents a sheet id entry with one required Long val; CT_SheetIdMap's acceptsChild admits this
 * type as its child. serialize opens the tag in the spreadsheetml main namespace, writes val as
 * decimal text, then writes any members and closes the tag.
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
public class CT_SheetId extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * val must be set before serialize, which calls toString on it without a null check; for
	 * example, 5L is written as "5".
	 */
	@Nonnull public Long val;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * No child type is accepted; the result is false for any element.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			// Any exception here is printed to stderr and rethrown unchecked, so the caller sees the
			// failure.
			CT_SheetId element = (CT_SheetId) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			serializer.attribute("", "val", element.val.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SheetId");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
