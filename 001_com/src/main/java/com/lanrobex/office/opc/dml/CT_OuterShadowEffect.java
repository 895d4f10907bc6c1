/*
 * Writes an outer shadow effect. It emits a DrawingML main-namespace start tag named by the
 * caller, then nine unqualified attributes, then the colour children, then the members, then the
 * end tag. Every attribute field gets a default at construction by parsing text through the shared
 * formatter, so a new instance writes all nine without further setup. Colour children go through
 * serializeChild under fixed tag names.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_OuterShadowEffect extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Numeric fields are written through toString, so blurRad = 38100L gives blurRad="38100".
	 * Setting any of them to null makes serialize stop at that attribute, and the failure is only
	 * logged.
	 */
	public Long blurRad = ITypeFormatter.LONG.parse("0");
	public Long dist = ITypeFormatter.LONG.parse("0");
	public Integer dir = ITypeFormatter.INTEGER.parse("0");
	/**
	 * sx and sy are kept as text and written as held; for example, sx = "50%" gives sx="50%".
	 */
	public String sx = ITypeFormatter.STRING.parse("100%");
	public String sy = ITypeFormatter.STRING.parse("100%");
	public Integer kx = ITypeFormatter.INTEGER.parse("0");
	public Integer ky = ITypeFormatter.INTEGER.parse("0");
	public String algn = ITypeFormatter.STRING.parse("b");
	public Boolean rotWithShape = ITypeFormatter.BOOLEAN.parse("true");

	/**
	 * Each colour field that is set is written after the attributes, before members.
	 */
	public CT_SchemeColor schemeClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_ScRgbColor scrgbClr;
	public CT_PresetColor prstClr;
	public CT_SystemColor sysClr;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial,
			String nameString) {
		CT_OuterShadowEffect ele_CT_OuterShadowEffect;

		try {
			ele_CT_OuterShadowEffect = (CT_OuterShadowEffect) ele;

			serial.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					nameString);

			// All attribute calls must come before the colour children, because XmlSerializer
			// accepts attributes only before any content of the element.
			serial.attribute("", "blurRad",
					ele_CT_OuterShadowEffect.blurRad.toString());

			serial.attribute("", "dist",
					ele_CT_OuterShadowEffect.dist.toString());

			serial.attribute("", "dir",
					ele_CT_OuterShadowEffect.dir.toString());

			serial.attribute("", "sx", ele_CT_OuterShadowEffect.sx.toString());

			serial.attribute("", "sy", ele_CT_OuterShadowEffect.sy.toString());

			serial.attribute("", "kx", ele_CT_OuterShadowEffect.kx.toString());

			serial.attribute("", "ky", ele_CT_OuterShadowEffect.ky.toString());

			serial.attribute("", "algn",
					ele_CT_OuterShadowEffect.algn.toString());

			serial.attribute("", "rotWithShape",
					ele_CT_OuterShadowEffect.rotWithShape.toString());

			// Colours are written in the order scrgbClr, srgbClr, hslClr, sysClr, schemeClr,
			// prstClr, which is not the field declaration order. Reordering these lines reorders
			// the output.
			serializeChild(ele_CT_OuterShadowEffect.scrgbClr, serial, "scrgbClr");
			serializeChild(ele_CT_OuterShadowEffect.srgbClr, serial, "srgbClr");
			serializeChild(ele_CT_OuterShadowEffect.hslClr, serial, "hslClr");
			serializeChild(ele_CT_OuterShadowEffect.sysClr, serial, "sysClr");
			serializeChild(ele_CT_OuterShadowEffect.schemeClr, serial, "schemeClr");
			serializeChild(ele_CT_OuterShadowEffect.prstClr, serial, "prstClr");

			// Members follow the colour children and are written under their own tag names.
			for (Iterator<OfficeElement> ChildMember = ele_CT_OuterShadowEffect
					.getMembers(); ChildMember.hasNext();) {
				OfficeElement ele_ChildMember = ChildMember.next();
				ele_ChildMember.serialize(ele_ChildMember, serial,
						ele_ChildMember.getTagName());
			}

			serial.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					nameString);

		} catch (Exception e) {
			// Logs the class name and the exception and returns normally.
			System.err.println("CT_OuterShadowEffect");
			System.err.println(e);
		}
	}

}
