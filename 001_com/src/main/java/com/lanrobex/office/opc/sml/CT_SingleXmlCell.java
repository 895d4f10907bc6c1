/*
 * Describes one element with three required attributes, an id, the text r and a connection id,
 * plus optional children. canContain admits only cell-property and extension-list elements.
 * serialize writes the attributes and then the children in the order they were added.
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
public class CT_SingleXmlCell extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * None of the three attributes has a default. serialize writes each one unconditionally, so
	 * any of them left null stops the output at that attribute.
	 */
	@Nonnull
	public Long id;
	@Nonnull
	public String r;
	@Nonnull
	public Long connectionId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * True only for CT_XmlCellPr or CT_ExtensionList instances, or their subclasses. Null gives
	 * false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_XmlCellPr.class
				.isInstance(e)
				|| com.lanrobex.office.opc.sml.CT_ExtensionList.class
						.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SingleXmlCell element = (CT_SingleXmlCell) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// Long values are written with their decimal toString, so an id of 7 becomes id="7".
			xs.attribute("", "id", element.id.toString());
			xs.attribute("", "r", element.r.toString());
			xs.attribute("", "connectionId", element.connectionId.toString());

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// Failures are printed and swallowed, not rethrown.
			System.err.println(CT_SingleXmlCell.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
