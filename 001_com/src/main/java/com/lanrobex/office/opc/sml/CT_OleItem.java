/*
 * Models an OLE-item element with a required name and three boolean flags, and writes it as one
 * element to an XmlSerializer. serialize writes name and the three flags in that order, then any
 * stored children, then the end tag. Failures are printed to stderr and swallowed.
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

/**
 * <pre>
 * &lt;complexType name="CT_OleItem">
 * &lt;attribute name="name" use="required" type="ST_Xstring" />
 * &lt;attribute name="icon" default="false" type="xsd:boolean" />
 * &lt;attribute name="advise" default="false" type="xsd:boolean" />
 * &lt;attribute name="preferPic" default="false" type="xsd:boolean" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_OleItem extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * name has no initial value. If it is still null, serialize throws at toString after the start
	 * tag is written, and the swallowing catch leaves the element open in the output.
	 */
	@Nonnull
	public String name;

	/**
	 * icon, advise and preferPic start from "false" and are always written, so the output carries
	 * explicit false values instead of relying on schema defaults.
	 */
	@Nullable
	public Boolean icon = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean advise = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean preferPic = ITypeFormatter.BOOLEAN.parse("false");

	public CT_OleItem() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Every non-null element is rejected; a null argument throws NullPointerException from
	 * getClass.
	 */
	public boolean canContain(OfficeElement obj) {
		obj.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_OleItem oleItem = (CT_OleItem) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			out.attribute("", "name", oleItem.name.toString());
			out.attribute("", "icon", oleItem.icon.toString());
			out.attribute("", "advise", oleItem.advise.toString());
			out.attribute("", "preferPic", oleItem.preferPic.toString());
			for (Iterator<OfficeElement> it = oleItem.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_OleItem");
			System.err.println(e);
		}
	}
}
