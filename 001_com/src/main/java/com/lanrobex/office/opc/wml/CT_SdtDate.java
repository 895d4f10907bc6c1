/*
 * Models a date content element that carries one date attribute and child settings of four
 * accepted classes, and writes it as XML. Members are appended with addMember and checked by class
 * with acceptsChild. serialize writes the start tag, the fullDate attribute, the members in
 * insertion order and then the end tag, all in the WordprocessingML main namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@NotThreadSafe
public class CT_SdtDate extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Public and settable directly; serialize passes it to formatDateTime on every call, and this
	 * class never tests it for null.
	 */
	@Nullable

	public Date fullDate;

	public CT_SdtDate() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without consulting acceptsChild.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Accepts instances, or subclass instances, of the four listed classes; a null child returns
	 * false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_String.class.isInstance(child) || (CT_Lang.class.isInstance(child))
				|| (CT_SdtDateMappingType.class.isInstance(child)) || (CT_CalendarType
					.class.isInstance(child)));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		// Any exception raised here is printed to standard error and not rethrown.
		try {
			com.lanrobex.office.opc.wml.CT_SdtDate typedContents = (com.lanrobex.office.opc.wml.CT_SdtDate) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			// Attributes must come after startTag and before the first child, because
			// XmlSerializer only attaches them to the tag just opened. The date is written
			// as an ISO 8601 date-time in UTC.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"fullDate", formatDateTime(typedContents.fullDate));
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			System.err.println("CT_SdtDate");
			System.err.println(ex);
		}
	}

}
