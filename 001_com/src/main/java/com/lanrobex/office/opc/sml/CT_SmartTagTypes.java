/*
 * A container element with no attributes that holds CT_SmartTagType children. serialize writes the
 * open tag, has each child write itself in insertion order, and closes the tag.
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
public class CT_SmartTagTypes extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Insertion order is output order. An empty list yields an empty element.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores any element type without checking canContain.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Subclasses pass as well, and null gives false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_SmartTagType.class
				.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SmartTagTypes element = (CT_SmartTagTypes) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// A CT_SmartTagType child rethrows its failures as RuntimeException, and this catch
			// receives it. The failure is printed once more under this class's name and not
			// rethrown, so later children are skipped.
			System.err.println(CT_SmartTagTypes.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
