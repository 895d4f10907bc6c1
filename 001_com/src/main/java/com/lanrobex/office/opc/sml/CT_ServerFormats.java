/*
 * Container for server format entries: acceptsChild admits only CT_ServerFormat instances, and
 * addMember appends in order. serialize writes the tag in the spreadsheetml main namespace and the
 * optional count attribute, then every member through its own serialize and tag name. Failures are
 * printed to stderr and rethrown as RuntimeException.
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
public class CT_ServerFormats extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	@Nullable public Long count;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean acceptsChild(OfficeElement ele) {
		boolean result = false;
		result = result || (CT_ServerFormat.class.isInstance(ele));
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_ServerFormats element = (CT_ServerFormats) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// count is the stored value, not the size of members, so a caller that adds or removes
			// entries must keep it in step; a null count leaves the attribute out.
			if (element.count != null) {
				serializer.attribute("", "count", element.count.toString());
			}

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_ServerFormats");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
