/*
 * A container element with no attributes. canContain admits only CT_SingleXmlCell children, and
 * serialize writes the tag around whatever children addMember stored, in insertion order.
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
public class CT_SingleXmlCells extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Children in the order they were added. An empty list still produces an empty open and close
	 * tag pair.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Does not call canContain, so any element type can be stored and will be serialized.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Subclasses of CT_SingleXmlCell pass too, and null gives false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_SingleXmlCell.class
				.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SingleXmlCells element = (CT_SingleXmlCells) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// A failure here or in any child is printed and not rethrown, so children after the
			// failing one are not written.
			System.err.println(CT_SingleXmlCells.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
