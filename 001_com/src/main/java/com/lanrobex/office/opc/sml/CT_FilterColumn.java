/*
 * Represents one filter column. serialize writes the colId, hiddenButton and showButton attributes
 * on a SpreadsheetML start tag, asks each member added through addMember to serialize itself under
 * its own tag name, and then closes the tag. acceptsChild reports which element types may be
 * nested, but addMember appends whatever it is given without consulting it.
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
public class CT_FilterColumn extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Uses Class.isInstance, so subclasses of the listed types also pass, and a null child yields
	 * false rather than an exception.
	 */
	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_Filters.class.isInstance(child);
		accept = accept || CT_Top10.class.isInstance(child);
		accept = accept || CT_CustomFilters.class.isInstance(child);
		accept = accept || CT_DynamicFilter.class.isInstance(child);
		accept = accept || CT_ColorFilter.class.isInstance(child);
		accept = accept || CT_IconFilter.class.isInstance(child);
		accept = accept || CT_ExtensionList.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FilterColumn filterColumn = (CT_FilterColumn) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// colId has no default, so it must be set before serialization. If it is null, this
			// call throws and the catch prints the error without rethrowing.
			serializer.attribute(prefix, "colId", filterColumn.colId.toString());
			serializer.attribute(prefix, "hiddenButton", filterColumn.hiddenButton.toString());
			serializer.attribute(prefix, "showButton", filterColumn.showButton.toString());
			Iterator<OfficeElement> it = filterColumn.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_FilterColumn");
			System.err.println(e);
		}
		return;
	}

	@Nonnull
	public Long colId;

	@Nullable
	public Boolean hiddenButton = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean showButton = ITypeFormatter.BOOLEAN.parse("true");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
