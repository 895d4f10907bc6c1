/*
 * Holds five data binding attributes and writes them to one spreadsheetml element. None of the
 * fields has a default, and serialize writes all five through toString. Each must therefore be
 * set, including the four marked nullable, or writing stops at the first null and the exception is
 * only printed.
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
public class CT_DataBinding extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nullable
	public String DataBindingName;

	@Nullable
	public Boolean FileBinding;

	@Nullable
	public Long ConnectionID;

	@Nullable
	public String FileBindingName;

	@Nonnull
	public Long DataBindingLoadMode;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Rejects every member. getClass() runs first, so a null member throws NullPointerException
	 * instead of returning false.
	 */
	public boolean acceptsMember(OfficeElement member) {
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			CT_DataBinding obj = (CT_DataBinding) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			doc.attribute("", "DataBindingName", obj.DataBindingName.toString());
			doc.attribute("", "FileBinding", obj.FileBinding.toString());
			doc.attribute("", "ConnectionID", obj.ConnectionID.toString());
			doc.attribute("", "FileBindingName", obj.FileBindingName.toString());
			doc.attribute("", "DataBindingLoadMode", obj.DataBindingLoadMode.toString());
			// acceptsMember admits nothing, so this loop only writes members that were stored
			// through addMember directly.
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataBinding");
			System.err.println(e);
		}
	}
}
