/*
 * Represents a wrap path: an element that carries an edited flag as an attribute and holds
 * CT_Point2D children. Children are appended with addMember and read in insertion order through
 * memberIterator. serialize emits the start tag and the edited attribute, then each child under
 * its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Point2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapPath extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapPath() {
	}

	/**
	 * True only for instances of CT_Point2D, subclasses included; null gives false.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		if (CT_Point2D.class.isInstance(officeelement) || CT_Point2D.class.isInstance(officeelement))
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
		try {
			CT_WrapPath wrappath = (CT_WrapPath) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// Attributes must be written right after startTag and before any child content, so
			// this call must stay ahead of the child loop. For example, edited = Boolean.TRUE
			// writes edited="true". If edited is null, toString throws NullPointerException, which
			// the catch prints and swallows, so no children or end tag follow.
			xmlserializer.attribute("", "edited", wrappath.edited.toString());
			Iterator iterator = wrappath.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapPath");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null; insertion order is the output order, so points appear in the sequence they were
	 * added.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nullable
	public Boolean edited;
}
