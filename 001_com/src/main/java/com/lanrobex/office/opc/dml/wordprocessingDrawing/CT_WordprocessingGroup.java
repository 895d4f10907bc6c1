/*
 * Models a group element that can nest shapes, pictures, graphic frames, content parts and further
 * groups, and writes it as XML in the wordprocessingDrawing namespace. Children are appended with
 * addMember and come back in insertion order through memberIterator. serialize writes the start
 * tag, then has each child serialize itself under its own tag name, then writes the end tag.
 * Because a group may hold groups, serialization recurses down the tree: a group inside a group
 * emits a nested element inside the outer one.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.picture.CT_Picture;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingGroup extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WordprocessingGroup() {
	}

	/**
	 * Accepts nine types, matched with isInstance so subclasses also pass: the three property
	 * types, shape, group, graphic frame, picture, content part and extension list. Every other
	 * type, and null, gives false.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		if (CT_NonVisualDrawingProps.class.isInstance(officeelement) || CT_NonVisualGroupDrawingShapeProps.class.isInstance(officeelement) || CT_GroupShapeProperties.class.isInstance(officeelement)
				|| CT_WordprocessingShape.class.isInstance(officeelement) || CT_WordprocessingGroup.class.isInstance(officeelement) || CT_GraphicFrame.class.isInstance(officeelement) || CT_Picture.class.isInstance(officeelement)
				|| CT_WordprocessingContentPart.class.isInstance(officeelement) || CT_OfficeArtExtensionList.class.isInstance(officeelement))
			flag = true;
		return flag;
	}

	public void addMember(OfficeElement officeelement) {
		members.add(officeelement);
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer xmlserializer, String name) {
		// A failure anywhere in the subtree, such as a failed cast or an exception thrown out of a
		// child's serialize, lands here. It is printed to standard error and not rethrown.
		try {
			CT_WordprocessingGroup wordprocessinggroup = (CT_WordprocessingGroup) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			Iterator iterator = wordprocessinggroup.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WordprocessingGroup");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null. It owns the group's children in the order they were added, which is also the
	 * output order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
}
