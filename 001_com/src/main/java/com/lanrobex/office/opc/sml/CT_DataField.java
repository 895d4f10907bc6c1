/*
 * Describes one data field by its source field index and by how its values are summarised and
 * shown. It writes these as attributes of one spreadsheetml element, followed by any extension
 * list children. The defaulted fields start from values parsed from literal text; name, fld and
 * numFmtId have none.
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
public class CT_DataField extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nullable
	public String name;

	/**
	 * Has no default, and serialize reads it through toString, so it must be assigned before
	 * writing.
	 */
	@Nonnull
	public Long fld;

	@Nullable
	public String subtotal = ITypeFormatter.STRING.parse("sum");

	@Nullable
	public String showDataAs = ITypeFormatter.STRING.parse("normal");

	/**
	 * baseField is an Integer parsed from "-1", while baseItem is a Long parsed from a fixed
	 * literal; both are written even when unchanged.
	 */
	@Nullable
	public Integer baseField = ITypeFormatter.INTEGER.parse("-1");

	@Nullable
	public Long baseItem = ITypeFormatter.LONG.parse("1048832");

	@Nullable
	public Long numFmtId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			// An element of another type raises ClassCastException, which is caught below and only
			// printed.
			CT_DataField obj = (CT_DataField) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// All seven attributes are written without null checks, including the nullable name
			// and numFmtId. The first null ends output after the attributes already written and
			// leaves the element open.
			doc.attribute("", "name", obj.name.toString());
			doc.attribute("", "fld", obj.fld.toString());
			doc.attribute("", "subtotal", obj.subtotal.toString());
			doc.attribute("", "showDataAs", obj.showDataAs.toString());
			doc.attribute("", "baseField", obj.baseField.toString());
			doc.attribute("", "baseItem", obj.baseItem.toString());
			doc.attribute("", "numFmtId", obj.numFmtId.toString());
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataField");
			System.err.println(e);
		}
	}
}
