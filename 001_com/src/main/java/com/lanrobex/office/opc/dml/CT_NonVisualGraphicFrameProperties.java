/*
 * Holds the children of the non-visual graphic frame properties element, which canContain limits
 * to graphical object frame locking and an extension list. serialize writes them, in insertion
 * order, between a start and an end tag in the DrawingML main namespace, under the caller's name.
 * CT_GvmlGraphicFrameNonVisual accepts this type as a child, so its serialize can be reached from
 * there.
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
public class CT_NonVisualGraphicFrameProperties extends OfficeElement {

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

		return CT_GraphicalObjectFrameLocking.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_NonVisualGraphicFrameProperties mem = null;
		try {
			mem = (CT_NonVisualGraphicFrameProperties) o;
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
			// The exception is printed but not rethrown, so an enclosing element keeps writing its
			// next child after a failure here.
			System.err.println("CT_NonVisualGraphicFrameProperties");
			System.err.println(e);
		}
	}
}
