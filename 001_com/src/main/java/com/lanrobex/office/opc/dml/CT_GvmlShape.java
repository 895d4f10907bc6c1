/*
 * Keeps the ordered children of a shape element and writes them inside one DrawingML
 * main-namespace element. canContain accepts the shape's non-visual part, shape properties, a text
 * shape, a shape style and an extension list, by type only, so neither duplicates nor order are
 * checked. serialize hands each child to its own serialize and reports any exception only on
 * standard error.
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
public class CT_GvmlShape extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	
	public void addMember(OfficeElement value) {
		members.add(value);

	}

	/**
	 * Example: a second CT_ShapeProperties still returns true, since no count is kept.
	 */
	public boolean canContain(OfficeElement member) {

		return CT_GvmlShapeNonVisual.class.isInstance(member)
				|| CT_ShapeProperties.class.isInstance(member)
				|| CT_GvmlTextShape.class.isInstance(member)
				|| CT_ShapeStyle.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class
						.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlShape mem = null;
		try {
			mem = (CT_GvmlShape) o;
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
			System.err.println("CT_GvmlShape");
			System.err.println(e);
		}
	}
}
