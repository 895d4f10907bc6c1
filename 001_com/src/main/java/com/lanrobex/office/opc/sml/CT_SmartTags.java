/*
 * A container element with no attributes whose canContain admits only CT_CellSmartTags children.
 * serialize writes the tag around the stored children in the order they were added.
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
public class CT_SmartTags extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Output order follows insertion order. No children gives an empty element.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores any element without consulting canContain.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Subclasses also pass, and null gives false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_CellSmartTags.class
				.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SmartTags element = (CT_SmartTags) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// The failure is printed and not rethrown, so remaining children go unwritten and the
			// caller is not told.
			System.err.println(CT_SmartTags.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
