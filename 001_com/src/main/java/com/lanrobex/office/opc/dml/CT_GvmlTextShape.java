/*
 * Collects the children of a text shape and writes them inside one element of the DrawingML main
 * namespace, keeping the order they were added. canContain accepts a text body, a
 * CT_GvmlUseShapeRectangle, a 2D transform and an extension list. The shape and group elements
 * accept this type as a child, so its serialize can run nested inside theirs.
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
public class CT_GvmlTextShape extends OfficeElement {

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

		return CT_TextBody.class.isInstance(member)
				|| CT_GvmlUseShapeRectangle.class.isInstance(member)
				|| CT_Transform2D.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class
						.isInstance(member);
	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlTextShape mem = null;
		try {
			mem = (CT_GvmlTextShape) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				// The child's getTagName supplies the element name, so this class never chooses
				// its children's names.
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlTextShape");
			System.err.println(e);
		}
	}
}
