/*
 * Models an object-properties element: eight boolean flags plus dde, each with a schema default,
 * the optional strings macro, altText and relationship id, and a list of child elements. serialize
 * writes the defaulted booleans every time, writes the optional strings only when they are set,
 * then writes each child in insertion order under its own tag name, all inside one start and end
 * tag pair. Errors inside serialize are printed to stderr and not rethrown. The caller therefore
 * returns normally even if the output stopped partway.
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
 * &lt;complexType name="CT_ObjectPr">
 * &lt;attribute name="locked" default="true" type="xsd:boolean" />
 * &lt;attribute name="defaultSize" default="true" type="xsd:boolean" />
 * &lt;attribute name="print" default="true" type="xsd:boolean" />
 * &lt;attribute name="disabled" default="false" type="xsd:boolean" />
 * &lt;attribute name="uiObject" default="false" type="xsd:boolean" />
 * &lt;attribute name="autoFill" default="true" type="xsd:boolean" />
 * &lt;attribute name="autoLine" default="true" type="xsd:boolean" />
 * &lt;attribute name="autoPict" default="true" type="xsd:boolean" />
 * &lt;attribute name="macro" type="ST_Xstring" />
 * &lt;attribute name="altText" type="ST_Xstring" />
 * &lt;attribute name="dde" default="false" type="xsd:boolean" />
 * &lt;attribute ref="r:id" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_ObjectPr extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * The defaulted flags are parsed from schema default texts. Six of them (locked, defaultSize,
	 * print, autoFill, autoLine, autoPict) start from "true"; disabled, uiObject and dde start
	 * from "false". All are written on every call. A field set to null makes toString throw, which
	 * the catch prints and swallows.
	 */
	@Nullable
	public Boolean locked = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean defaultSize = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean print = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean disabled = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean uiObject = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean autoFill = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean autoLine = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean autoPict = ITypeFormatter.BOOLEAN.parse("true");

	/**
	 * macro, altText and id start null and are written with toString only when they have been
	 * set.
	 */
	@Nullable
	public String macro;

	@Nullable
	public String altText;

	@Nullable
	public Boolean dde = ITypeFormatter.BOOLEAN.parse("false");
	
	/**
	 * id is the only attribute written in the officeDocument relationships namespace; every other
	 * attribute here uses the empty namespace.
	 */
	@Nullable
	public String id;

	public CT_ObjectPr() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Only CT_ObjectAnchor instances pass, and null returns false. addMember itself accepts any
	 * element, so a caller that wants the list limited must check first.
	 */
	public boolean canContain(OfficeElement obj) {
		if (CT_ObjectAnchor.class.isInstance(obj))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_ObjectPr objectPr = (CT_ObjectPr) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			out.attribute("", "locked", objectPr.locked.toString());
			out.attribute("", "defaultSize", objectPr.defaultSize.toString());
			out.attribute("", "print", objectPr.print.toString());
			out.attribute("", "disabled", objectPr.disabled.toString());
			out.attribute("", "uiObject", objectPr.uiObject.toString());
			out.attribute("", "autoFill", objectPr.autoFill.toString());
			out.attribute("", "autoLine", objectPr.autoLine.toString());
			out.attribute("", "autoPict", objectPr.autoPict.toString());
			if (objectPr.macro != null)
				out.attribute("", "macro", objectPr.macro.toString());
			if (objectPr.altText != null)
				out.attribute("", "altText", objectPr.altText.toString());
			out.attribute("", "dde", objectPr.dde.toString());
			if (objectPr.id != null)
				out.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id", objectPr.id.toString());

			// Children are written only after all attributes, because XmlSerializer accepts
			// attribute calls only directly after startTag, before any content.
			for (Iterator<OfficeElement> it = objectPr.iterateMembers(); it.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_ObjectPr");
			System.err.println(e);
		}
	}
}
