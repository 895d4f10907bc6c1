/*
 * Represents through text wrapping: a wrap-text setting, left and right distances, and CT_WrapPath
 * children. serialize writes the start tag, the three attributes wrapText, distL and distR in that
 * order, each member in insertion order, and the end tag, all in the wordprocessingDrawing
 * namespace. Exceptions are printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapThrough extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapThrough() {
	}

	/**
	 * True only for CT_WrapPath instances, subclasses included; null gives false.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		if (CT_WrapPath.class.isInstance(officeelement))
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
			CT_WrapThrough wrapthrough = (CT_WrapThrough) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// These attribute calls must precede the child loop, because attributes are legal only
			// directly after startTag. wrapText, distL and distR are each dereferenced, so a null
			// one throws NullPointerException, which is caught and printed. For example, distL =
			// 0L and distR = 9525L write distL="0" and distR="9525".
			xmlserializer.attribute("", "wrapText", wrapthrough.wrapText.toString());
			xmlserializer.attribute("", "distL", wrapthrough.distL.toString());
			xmlserializer.attribute("", "distR", wrapthrough.distR.toString());
			Iterator iterator = wrapthrough.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapThrough");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null; the output order of the children follows the order they were added.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nonnull
	public String wrapText;
	@Nullable
	public Long distL;
	@Nullable
	public Long distR;
}
