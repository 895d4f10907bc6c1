/*
 * Models a scenarios element in the spreadsheetml main namespace. Callers add child elements in
 * order through addMember. serialize writes the start tag and the attributes that are set, then
 * has each member write itself under its own tag name, then writes the end tag. acceptsChild
 * reports that only CT_Scenario instances belong here, but addMember appends anything without
 * consulting it. Serialization failures are printed to stderr and rethrown as RuntimeException.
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
public class CT_Scenarios extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	@Nullable public Long current;
	@Nullable public Long show;
	@Nullable public String sqref;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean acceptsChild(OfficeElement ele) {
		boolean result = false;
		result = result || (CT_Scenario.class.isInstance(ele));
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_Scenarios element = (CT_Scenarios) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// current, show and sqref are optional and are written only when set.
			if (element.current != null)
				serializer.attribute("", "current", element.current.toString());
			if (element.show != null)
				serializer.attribute("", "show", element.show.toString());
			if (element.sqref != null)
				serializer.attribute("", "sqref", element.sqref.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_Scenarios");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
