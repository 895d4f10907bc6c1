/*
 * Writes a glow as a drawingml element: the rad attribute, then color children from the six typed
 * fields in a fixed order, then the members list. rad is a Long set at construction through
 * ITypeFormatter.LONG from the text "0", while the color fields start null. Nothing here keeps the
 * color fields and members in step.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Glow Effects 
 *
 */
public class CT_GlowEffect extends OfficeElement {
	public Long rad = ITypeFormatter.LONG.parse("0");
	public CT_ScRgbColor scrgbClr;		
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;	
	public CT_PresetColor prstClr;

	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	private static final long serialVersionUID = -1L;
	/**
	 * rad, any color held in one of the color fields, and members are written.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GlowEffect glowEffect = null;
		OfficeElement glowEffectMember = null;
		try {
			glowEffect = (CT_GlowEffect) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// rad is written through Long.toString, so a value of 63500 becomes the text 63500. If
			// rad is assigned null, this line throws, and the catch prints the error and swallows
			// it.
			serializer.attribute("", "rad", glowEffect.rad.toString());

			// Colors go out in the order scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr,
			// and all of them come before any member.
			serializeChild(glowEffect.scrgbClr, serializer, "scrgbClr");
			serializeChild(glowEffect.srgbClr, serializer, "srgbClr");
			serializeChild(glowEffect.hslClr, serializer, "hslClr");
			serializeChild(glowEffect.sysClr, serializer, "sysClr");
			serializeChild(glowEffect.schemeClr, serializer, "schemeClr");
			serializeChild(glowEffect.prstClr, serializer, "prstClr");
			
			Iterator<OfficeElement> glowEffectMembers = glowEffect.memberIterator();
			while (glowEffectMembers.hasNext()) {
				glowEffectMember = glowEffectMembers
						.next();
				glowEffectMember.serialize(glowEffectMember,
						serializer, glowEffectMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// After a failure no endTag is written and the caller is not told.
			System.err.println("CT_GlowEffect");
			System.err.println(e);
		}
	}
}
