/*
 * Holds a date value with optional u, f, c and cp attributes and writes it as one element, passing
 * the date through formatDateTime. acceptsChild admits CT_X instances. addChild appends children,
 * and serialize writes them after the attributes in insertion order. Errors are printed to
 * standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * No field has a default; v must be set, and the optional attributes are written only when set.
 */
@NotThreadSafe
public class CT_DateTime extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Has no initializer and must be assigned before serialize, which hands it to formatDateTime
	 * without a null check.
	 */
	@Nonnull
	public Date v;
	@Nullable
	public Boolean u;
	@Nullable
	public Boolean f;
	@Nullable
	public String c;
	@Nullable
	public Long cp;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Class.isInstance returns false for null, so a null child is refused rather than
		// throwing.
		return CT_X.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagName) {
		try {
			CT_DateTime ct_DateTime = (CT_DateTime) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// The date is written as an ISO 8601 datetime in UTC.
			serializer.attribute("", "v",
					formatDateTime(ct_DateTime.v));
			// Each optional attribute is written only when non-null. Boolean values come out as
			// the text true or false, and cp as a decimal number.
			if (ct_DateTime.u != null)
				serializer.attribute("", "u", ct_DateTime.u.toString());
			if (ct_DateTime.f != null)
				serializer.attribute("", "f", ct_DateTime.f.toString());
			if (ct_DateTime.c != null)
				serializer.attribute("", "c", ct_DateTime.c.toString());
			if (ct_DateTime.cp != null)
				serializer.attribute("", "cp",
						ct_DateTime.cp.toString());

			Iterator<OfficeElement> iter = ct_DateTime.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Printed and swallowed: serialize returns normally, with the end tag not written if
			// the failure came after startTag.
			System.err.println("CT_DateTime");
			System.err.println(e);
		}
	}

}
