/*
 * Models a server format element with culture and format attributes and an ordered child list.
 * serialize casts the argument to CT_ServerFormat and opens the tag in the spreadsheetml main
 * namespace. It writes culture, then format, then lets each member serialize itself under its tag
 * name before closing the tag. Exceptions are printed to stderr.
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
public class CT_ServerFormat extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	@Nullable public String culture;
	@Nullable public String format;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Always false, so this element names no accepted child type; CT_ServerFormats is the
	 * container whose acceptsChild admits CT_ServerFormat.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_ServerFormat element = (CT_ServerFormat) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			serializer.attribute("", "culture", element.culture.toString());
			serializer.attribute("", "format", element.format.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_ServerFormat");
			System.err.println(ex);
		}
	}
}
