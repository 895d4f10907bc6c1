/*
 * Collects child elements in a linked list and writes them, in insertion order, inside one element
 * of the DrawingML main namespace. canContain names the accepted child kinds: the frame's
 * non-visual part, a graphical object, a 2D transform and an extension list. It checks type only,
 * not count or order. serialize recurses, with each child writing its own subtree under its own
 * tag name.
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
public class CT_GvmlGraphicalObjectFrame extends OfficeElement {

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

		return CT_GvmlGraphicFrameNonVisual.class.isInstance(member)
				|| CT_GraphicalObject.class.isInstance(member)
				|| CT_Transform2D.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class.isInstance(member);
	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlGraphicalObjectFrame mem = null;
		try {
			mem = (CT_GvmlGraphicalObjectFrame) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				// The child is passed as both receiver and argument, so its own serialize override
				// does the cast and the writing.
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlGraphicalObjectFrame");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
