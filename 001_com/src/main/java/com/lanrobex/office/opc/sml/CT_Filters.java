/*
 * Holds a list of filter values. serialize emits the blank and calendarType attributes, then every
 * member in the order addMember stored them, each writing its own element under its getTagName.
 * Only CT_Filter and CT_DateGroupItem instances pass acceptsChild.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Filters extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_Filter.class.isInstance(child);
		accept = accept || CT_DateGroupItem.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_Filters filters = (CT_Filters) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// Attributes must come before the child loop because XmlSerializer accepts attributes
			// only while the start tag is still open.
			serializer.attribute(prefix, "blank", filters.blank.toString());
			serializer.attribute(prefix, "calendarType", filters.calendarType.toString());
			Iterator<OfficeElement> it = filters.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_Filters");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public Boolean blank = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * The default comes from parsing the text none with the shared string formatter, so this
	 * attribute is written even when never assigned.
	 */
	@Nullable
	public String calendarType = ITypeFormatter.STRING.parse("none");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
