/*
 * Holds sheet calculation properties, a single fullCalcOnLoad flag, plus an ordered child list.
 * serialize opens the tag in the spreadsheetml main namespace, writes fullCalcOnLoad, lets each
 * member serialize itself under its own tag name and closes the tag. Exceptions are printed to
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
public class CT_SheetCalcPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * Starts from the value ITypeFormatter.BOOLEAN parses from "false", so the attribute is
	 * written even when the caller never sets it.
	 */
	@Nullable public Boolean fullCalcOnLoad = ITypeFormatter.BOOLEAN.parse("false");

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Returns false for every element; addMember still appends whatever it is given.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		Class<?> clazz = ele.getClass();
		boolean result = false;
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_SheetCalcPr element = (CT_SheetCalcPr) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			serializer.attribute("", "fullCalcOnLoad", element.fullCalcOnLoad.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SheetCalcPr");
			System.err.println(ex);
		}
	}
}
