/*
 * Models a sheet background picture element that carries a single required id attribute and
 * accepts no child types. serialize opens the tag in the spreadsheetml main namespace, writes id
 * in the relationships namespace, emits any members that were added anyway and closes the tag.
 * Exceptions are printed to stderr.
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
public class CT_SheetBackgroundPicture extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	@Nonnull public String id;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_SheetBackgroundPicture element = (CT_SheetBackgroundPicture) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// The other attributes in these classes use an empty namespace, but id is written with
			// the officeDocument relationships namespace URI, so it comes out namespace-qualified.
			// There is no null check on id.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",
					element.id.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SheetBackgroundPicture");
			System.err.println(ex);
		}
	}
}
