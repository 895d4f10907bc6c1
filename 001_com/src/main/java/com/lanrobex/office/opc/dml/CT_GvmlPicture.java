/*
 * Stores the children of a picture element and writes them inside one DrawingML main-namespace
 * element, in the order they were added. canContain admits the picture's non-visual part, a blip
 * fill, shape properties, a shape style and an extension list. Unlike the group and frame
 * elements, serialize prints a failure to standard error and returns normally.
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
public class CT_GvmlPicture extends OfficeElement {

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

		return CT_GvmlPictureNonVisual.class.isInstance(member)
				|| CT_BlipFillProperties.class.isInstance(member)
				|| CT_ShapeProperties.class.isInstance(member)
				|| CT_ShapeStyle.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class.isInstance(member);
	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlPicture mem = null;
		try {
			mem = (CT_GvmlPicture) o;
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
			System.err.println("CT_GvmlPicture");
			// With no rethrow, the caller sees no error, and the start tag may be left unclosed in
			// the output.
			System.err.println(e);
		}
	}
}
