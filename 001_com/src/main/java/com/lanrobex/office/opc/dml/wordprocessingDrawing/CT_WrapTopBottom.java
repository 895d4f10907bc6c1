/*
 * Represents top-and-bottom text wrapping with top and bottom distances, and it accepts
 * CT_EffectExtent children. serialize writes the start tag, the distT and distB attributes in that
 * order, each member in insertion order under its own tag name, and the end tag, in the
 * wordprocessingDrawing namespace. Failures are printed to standard error and swallowed.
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
public class CT_WrapTopBottom extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapTopBottom() {
	}

	/**
	 * True only for CT_EffectExtent instances, subclasses included; null gives false.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		if (CT_EffectExtent.class.isInstance(officeelement))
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
			CT_WrapTopBottom wraptopbottom = (CT_WrapTopBottom) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// Both attributes must be written before the child loop, because attributes are
			// accepted only directly after startTag. Although both fields are marked @Nullable,
			// each is dereferenced, so a null value throws NullPointerException, which is printed
			// and swallowed. For example, distT = 0L and distB = 12700L write distT="0" and
			// distB="12700".
			xmlserializer.attribute("", "distT", wraptopbottom.distT.toString());
			xmlserializer.attribute("", "distB", wraptopbottom.distB.toString());
			Iterator iterator = wraptopbottom.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapTopBottom");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null; the children keep the order they were added in.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nullable
	public Long distT;
	@Nullable
	public Long distB;
}
