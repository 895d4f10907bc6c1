/*
 * Writes an element in the DrawingML main namespace for which canContain rejects every child. Its
 * member list still takes anything through addMember, and serialize writes whatever it holds
 * between the start and end tags, so with an empty list the output is just an empty element.
 * Failures are printed to standard error and not rethrown.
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
public class CT_GvmlUseShapeRectangle extends OfficeElement {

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
		// no child element is allowed; a null member still fails here
		member.getClass();
		// Every non-null candidate is refused, so callers that check canContain before adding
		// leave the list empty.
		return false;

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlUseShapeRectangle mem = null;
		try {
			mem = (CT_GvmlUseShapeRectangle) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlUseShapeRectangle");
			System.err.println(e);
		}
	}
}
