/*
 * Models a DrawingML element with rot, flipH and flipV attributes and point and size members.
 * serialize always writes all three attributes in that order, then each member in insertion order,
 * inside a start and an end tag in the DrawingML main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupTransform2D extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Accepts CT_Point2D and CT_PositiveSize2D, subclasses included; the repeated terms change
		// nothing, and neither the count nor the order of these members is checked.
		return CT_Point2D.class.isAssignableFrom(c)
				|| CT_PositiveSize2D.class.isAssignableFrom(c)
				|| CT_Point2D.class.isAssignableFrom(c)
				|| CT_PositiveSize2D.class.isAssignableFrom(c);
	}

	/**
	 * Defaults are parsed from "0" and "false" by ITypeFormatter, so an untouched transform still
	 * writes every attribute.
	 */
	@Nullable
	public Integer rot = ITypeFormatter.INTEGER.parse("0");
	@Nullable
	public Boolean flipH = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean flipV = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GroupTransform2D type = (CT_GroupTransform2D) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// Integer.toString writes rot in plain decimal, so -5400000 becomes "-5400000"; a null
			// field throws here instead.
			serializer.attribute("", "rot", type.rot.toString());
			serializer.attribute("", "flipH", type.flipH.toString());
			serializer.attribute("", "flipV", type.flipV.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_GroupTransform2D");
			System.err.println(ex);
		}
	}
}
