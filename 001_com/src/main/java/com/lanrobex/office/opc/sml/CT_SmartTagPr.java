/*
 * Carries two attributes, an embed flag and a show string, and writes them as one element in the
 * SpreadsheetML main namespace, followed by any stored children. canContain rejects every type,
 * but addMember stores anything it gets.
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
public class CT_SmartTagPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * embed starts from false and show from "all". Both are always written, so a null in either
	 * stops serialize at that attribute.
	 */
	@Nullable
	public Boolean embed = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String show = ITypeFormatter.STRING.parse("all");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Returns false for any element. A null argument throws NullPointerException from getClass.
	 */
	public boolean canContain(OfficeElement e) {
		Class<?> fmt = e.getClass();
		boolean r = false;
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SmartTagPr element = (CT_SmartTagPr) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// Both attributes are written even when they still hold their defaults.
			xs.attribute("", "embed", element.embed.toString());
			xs.attribute("", "show", element.show.toString());

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// The exception is printed with the class name and swallowed.
			System.err.println(CT_SmartTagPr.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
