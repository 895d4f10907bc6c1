/*
 * Stores a list of line property elements and writes them, in the order added, inside one element
 * of the DrawingML main namespace. canContain admits CT_LineProperties and its subclasses, with no
 * limit on count. serialize prints any exception to standard error and returns normally.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LineStyleList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	
	public void addMember(OfficeElement value) {
		members.add(value);

	}

	public boolean canContain(OfficeElement member) {

		return CT_LineProperties.class.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_LineStyleList mem = null;
		try {
			mem = (CT_LineStyleList) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			// An empty list yields a start tag directly followed by its end tag.
			while (it.hasNext()) {
				OfficeElement d = it.next();
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_LineStyleList");
			System.err.println(e);
		}
	}
}
