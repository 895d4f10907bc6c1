/*
 * Models a DrawingML element with seven Boolean flags and optional extension members. Each flag is
 * written as an attribute on every serialize call, in the order the statements appear, followed by
 * the members in insertion order. Defaults come from parsing "false" through ITypeFormatter, so an
 * untouched instance still emits all seven attributes.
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
public class CT_GroupLocking extends OfficeElement {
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
		// Accepts CT_OfficeArtExtensionList and its subclasses only.
		return CT_OfficeArtExtensionList.class.isAssignableFrom(c);
	}

	/**
	 * Public and mutable; serialize reads every flag unconditionally, so none may be null at that
	 * point.
	 */
	@Nullable
	public Boolean noGrp = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noUngrp = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noSelect = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noRot = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noMove = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noResize = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GroupLocking type = (CT_GroupLocking) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// Attributes go out after startTag and before any child, because XmlSerializer rejects
			// an attribute once content has been written.
			serializer.attribute("", "noGrp", type.noGrp.toString());
			serializer.attribute("", "noUngrp", type.noUngrp.toString());
			serializer.attribute("", "noSelect", type.noSelect.toString());
			serializer.attribute("", "noRot", type.noRot.toString());
			serializer.attribute("", "noChangeAspect",
					type.noChangeAspect.toString());
			serializer.attribute("", "noMove", type.noMove.toString());
			serializer.attribute("", "noResize", type.noResize.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			// A null flag, a failed cast or a child error all end here: printed, then the method
			// returns as if it had finished.
			System.err.println("CT_GroupLocking");
			System.err.println(ex);
		}
	}
}
