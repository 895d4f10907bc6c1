/*
 * Represents square text wrapping, with a wrap-text setting and four distance attributes, and it
 * accepts CT_EffectExtent children. serialize writes the start tag, then the attributes wrapText,
 * distT, distB, distL and distR in that order, then the children in insertion order, then the end
 * tag. All attributes sit in no namespace and child elements in the wordprocessingDrawing
 * namespace.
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
public class CT_WrapSquare extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapSquare() {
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
			CT_WrapSquare wrapsquare = (CT_WrapSquare) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// All five attribute calls must come before any child is written, since XmlSerializer
			// allows attributes only straight after startTag. Each field is dereferenced with
			// toString, so each must be non-null despite the @Nullable marks. For example, distT =
			// 0L and distL = 114300L write distT="0" and distL="114300". A null field throws
			// NullPointerException, which is printed and swallowed after the attributes already
			// written.
			xmlserializer.attribute("", "wrapText", wrapsquare.wrapText.toString());
			xmlserializer.attribute("", "distT", wrapsquare.distT.toString());
			xmlserializer.attribute("", "distB", wrapsquare.distB.toString());
			xmlserializer.attribute("", "distL", wrapsquare.distL.toString());
			xmlserializer.attribute("", "distR", wrapsquare.distR.toString());
			Iterator iterator = wrapsquare.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapSquare");
			System.err.println(_ex);
		}
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
	@Nonnull
	public String wrapText;
	@Nullable
	public Long distT;
	@Nullable
	public Long distB;
	@Nullable
	public Long distL;
	@Nullable
	public Long distR;
}
