/*
 * Models a group node in a DrawingML tree: a linked list of children written in insertion order
 * inside one element of the DrawingML main namespace. canContain admits group non-visual and group
 * properties, text shapes, shapes, connectors, pictures, graphic frames, extension lists and other
 * groups, so groups may nest to any depth. serialize walks the tree depth-first, and an exception
 * thrown by a child is printed again here and wrapped once more.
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
public class CT_GvmlGroupShape extends OfficeElement {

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

		return CT_GvmlGroupShapeNonVisual.class.isInstance(member)
				|| CT_GroupShapeProperties.class.isInstance(member)
				|| CT_GvmlTextShape.class.isInstance(member)
				|| CT_GvmlShape.class.isInstance(member)
				|| CT_GvmlConnector.class.isInstance(member)
				|| CT_GvmlPicture.class.isInstance(member)
				|| CT_GvmlGraphicalObjectFrame.class.isInstance(member)
				|| CT_GvmlGroupShape.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class.isInstance(member);
	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlGroupShape mem = null;
		try {
			// A non-group o throws ClassCastException before any tag is written, and the catch
			// below prints and wraps it.
			mem = (CT_GvmlGroupShape) o;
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
			// Exceptions from this element are logged and passed on to the caller.
			System.err.println("CT_GvmlGroupShape");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
