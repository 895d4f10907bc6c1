/*
 * Describes one condition with a required ref range and optional settings for direction, sort key,
 * custom list, format id and icon. serialize writes these as one element in the SpreadsheetML main
 * namespace, then any stored children, and rethrows failures wrapped in RuntimeException.
 * canContain admits no child type.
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
public class CT_SortCondition extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Defaults are descending false, sortBy "value" and iconSet "3Arrows". Those three are written
	 * every time.
	 */
	@Nullable
	public Boolean descending = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String sortBy = ITypeFormatter.STRING.parse("value");
	/**
	 * ref is required and has no default. Leaving it null makes serialize throw at that attribute.
	 */
	@Nonnull
	public String ref;
	@Nullable
	public String customList;
	@Nullable
	public Long dxfId;
	@Nullable
	public String iconSet = ITypeFormatter.STRING.parse("3Arrows");
	@Nullable
	public Long iconId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Always false, and a null argument throws NullPointerException from getClass.
	 */
	public boolean canContain(OfficeElement e) {
		Class<?> fmt = e.getClass();
		boolean r = false;
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SortCondition element = (CT_SortCondition) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// customList, dxfId and iconId have no default, so they are written only when set.
			xs.attribute("", "descending", element.descending.toString());
			xs.attribute("", "sortBy", element.sortBy.toString());
			xs.attribute("", "ref", element.ref.toString());
			if (element.customList != null) {
				xs.attribute("", "customList", element.customList.toString());
			}
			if (element.dxfId != null) {
				xs.attribute("", "dxfId", element.dxfId.toString());
			}
			// iconSet is written every time, even when iconId is absent, so an untouched condition
			// still carries iconSet="3Arrows".
			xs.attribute("", "iconSet", element.iconSet.toString());
			if (element.iconId != null) {
				xs.attribute("", "iconId", element.iconId.toString());
			}

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			System.err.println(CT_SortCondition.class.getSimpleName());
			System.err.println(ex);
			// Rethrown so the parent sees it. When the parent is CT_SortState, its catch prints
			// the failure again and wraps it a second time.
			throw new RuntimeException(ex);
		}
	}
}
