/*
 * Holds a schema element with one required attribute, ID, four optional ones and an ordered list
 * of child elements. serialize casts its argument to CT_Schema, opens the tag in the spreadsheetml
 * main namespace and writes the attributes that are set. It then hands each member to that
 * member's own serialize with its tag name and closes the tag. Any exception is printed to stderr
 * and rethrown unchecked.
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
public class CT_Schema extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	@Nullable public String unnamed;
	@Nonnull public String ID;
	@Nullable public String SchemaRef;
	@Nullable public String Namespace;
	@Nullable public String SchemaLanguage;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Returns false for every element, so no child type is reported as allowed; addMember does not
	 * check this and still appends.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_Schema element = (CT_Schema) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// ID is required and always written; the other attributes only when set.
			if (element.unnamed != null)
				serializer.attribute("", "unnamed", element.unnamed.toString());
			// ID has no null check, so it must be set before serialize; a null ID makes toString
			// throw, which ends in the RuntimeException below.
			serializer.attribute("", "ID", element.ID.toString());
			if (element.SchemaRef != null)
				serializer.attribute("", "SchemaRef", element.SchemaRef.toString());
			if (element.Namespace != null)
				serializer.attribute("", "Namespace", element.Namespace.toString());
			if (element.SchemaLanguage != null)
				serializer.attribute("", "SchemaLanguage", element.SchemaLanguage.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_Schema");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
