/*
 * Models one defined name of an external workbook as a SpreadsheetML element with a required name
 * and optional refersTo and sheetId attributes. serialize writes those attributes, then any
 * members, then the end tag. Unlike the list that holds these entries, a failure here is printed
 * and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalDefinedName extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	@Nonnull
	public String				name;
	@Nullable
	public String				refersTo;
	/**
	 * Written in decimal when set, so sheetId 0 becomes "0" and is still emitted, because only
	 * null suppresses the attribute.
	 */
	@Nullable
	public Long					sheetId;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type. getClass makes a null argument throw NullPointerException rather than
	 * return false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_ExternalDefinedName self = (CT_ExternalDefinedName) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// name is written unconditionally; refersTo and sheetId are optional and are
			// written only when set.
			ser.attribute("", "name", self.name.toString());
			if (self.refersTo != null) {
				ser.attribute("", "refersTo", self.refersTo.toString());
			}
			if (self.sheetId != null) {
				ser.attribute("", "sheetId", self.sheetId.toString());
			}

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_ExternalDefinedName");
			System.err.println(e);
			// Wrapping in RuntimeException propagates the failure even though serialize declares
			// no checked exceptions.
			throw new RuntimeException(e);
		}

	}
}
