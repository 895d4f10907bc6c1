/*
 * Container of sheet id entries: acceptsChild admits only CT_SheetId, and addMember appends in
 * order. serialize writes the tag in the spreadsheetml main namespace and the optional count, then
 * every member through its own serialize and tag name, then the end tag.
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
public class CT_SheetIdMap extends OfficeElement {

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

	/**
	 * Uses isInstance, so subclasses of CT_SheetId are accepted too, and a null argument gives
	 * false because isInstance(null) is false.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		boolean result = false;
		result = result || (CT_SheetId.class.isInstance(ele));
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_SheetIdMap element = (CT_SheetIdMap) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// count is taken as stored rather than from the number of members, so the two can
			// differ. It is written only when set.
			if (element.count != null) {
				serializer.attribute("", "count", element.count.toString());
			}

			// Members are written in insertion order, each under the tag name it reports through
			// getTagName rather than a fixed name from this class.
			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SheetIdMap");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
