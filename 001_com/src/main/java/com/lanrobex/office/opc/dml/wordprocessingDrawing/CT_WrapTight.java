/*
 * Represents tight text wrapping: a wrap-text setting, left and right distances, and CT_WrapPath
 * children. serialize writes the start tag, then the attributes wrapText, distL and distR, then
 * each member under its own tag name in insertion order, then the end tag. Any exception is
 * printed to standard error and not rethrown.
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
public class CT_WrapTight extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapTight() {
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
			CT_WrapTight wraptight = (CT_WrapTight) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			// Attributes must all be emitted before the first child, since XmlSerializer rejects
			// attributes after content. Each of the three fields must be non-null, or toString
			// throws and the catch prints and swallows the error. For example, wrapText =
			// "bothSides" and distR = 0L write wrapText="bothSides" and distR="0".
			xmlserializer.attribute("", "wrapText", wraptight.wrapText.toString());
			xmlserializer.attribute("", "distL", wraptight.distL.toString());
			xmlserializer.attribute("", "distR", wraptight.distR.toString());
			Iterator iterator = wraptight.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapTight");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null; insertion order is the output order.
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
