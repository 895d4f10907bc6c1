/*
 * Represents a shared user entry with four required attributes (guid, name, id and dateTime) and
 * an ordered child list whose only accepted type is CT_ExtensionList. serialize writes the four
 * attributes in that order inside a tag in the spreadsheetml main namespace. It then writes each
 * member through its own serialize under its tag name and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SharedUser extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * All four fields are read in serialize without null checks, so each must be set first; a null
	 * guid, name or id makes toString throw, which surfaces as RuntimeException.
	 */
	@Nonnull public String guid;
	@Nonnull public String name;
	@Nonnull public Integer id;
	@Nonnull public Date dateTime;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean acceptsChild(OfficeElement ele) {
		boolean result = false;
		result = result || (CT_ExtensionList.class.isInstance(ele));
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			// ele is cast to CT_SharedUser. Passing another type throws ClassCastException, which
			// is caught, printed to stderr and rethrown as a RuntimeException.
			CT_SharedUser element = (CT_SharedUser) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			serializer.attribute("", "guid", element.guid.toString());
			serializer.attribute("", "name", element.name.toString());
			// id is an Integer written as decimal text; for example, 3 becomes "3".
			serializer.attribute("", "id", element.id.toString());
			// dateTime is written in schema dateTime form, in UTC.
			serializer.attribute("", "dateTime", formatDateTime(element.dateTime));

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SharedUser");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
