/*
 * Represents a selection element whose pane, activeCellId and sqref start from parsed defaults and
 * whose activeCell starts null. serialize opens the tag with a null namespace, writes the
 * attributes, emits the members in insertion order and closes the tag. Exceptions are printed to
 * stderr.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_Selection extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * Defaults come from parsing text through ITypeFormatter, so pane starts as the parsed
	 * "topLeft", activeCellId as the parsed "0" and sqref as the parsed "A1" rather than null.
	 */
	@Nullable public String pane = ITypeFormatter.STRING.parse("topLeft");
	@Nullable public String activeCell;
	@Nullable public Long activeCellId = ITypeFormatter.LONG.parse("0");
	@Nullable public String sqref = ITypeFormatter.STRING.parse("A1");

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Returns false for any element; the method only answers the question, and addMember appends
	 * regardless.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_Selection element = (CT_Selection) ele;
			serializer.startTag(null, serializeElementName);
			if (pane != null)
				serializer.attribute("", "pane", element.pane.toString());
			if (activeCell != null)
				serializer.attribute("", "activeCell", element.activeCell.toString());
			if (activeCellId != null)
				serializer.attribute("", "activeCellId", element.activeCellId.toString());
			if (sqref != null)
				serializer.attribute("", "sqref", element.sqref.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag(null, serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_Selection");
			System.err.println(ex);
		}
	}
}
