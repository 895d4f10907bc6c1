/*
 * Models one gradient stop, made of a pos attribute and a color child, written as a drawingml
 * element. addMember appends each child to members and, for the six color types, also records it
 * in the matching field; the types are checked in order and the first match wins. serialize writes
 * pos and then members, so the output follows the order of addMember calls and the typed fields
 * are not read.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GradientStop extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * pos has no default. serialize writes it unconditionally, so a null stops output after the
	 * start tag with only a printed error.
	 */
	public String pos;
	public CT_ScRgbColor scrgbClr;		
	public CT_SRgbColor srgbClrl;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;	
	public CT_PresetColor prstClr;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
		
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	
	/**
	 * A second color of the same type replaces the field, but both stay in members and both are
	 * written.
	 */
	public void addMember(OfficeElement member){
		members.add(member);
		if (CT_ScRgbColor.class.isInstance(member)) {
			this.scrgbClr = (CT_ScRgbColor)member;
		} else if (CT_SRgbColor.class.isInstance(member)) {
			this.srgbClrl = (CT_SRgbColor)member;
		} else if (CT_HslColor.class.isInstance(member)) {
			this.hslClr = (CT_HslColor)member;
		} else if (CT_SystemColor.class.isInstance(member)) {
			this.sysClr = (CT_SystemColor)member;
		}else if (CT_SchemeColor.class.isInstance(member)) {
			this.schemeClr = (CT_SchemeColor)member;
		} else if (CT_PresetColor.class.isInstance(member)) {
			this.prstClr = (CT_PresetColor)member;
		}
		
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GradientStop gradientStop = null;
		OfficeElement gradientStopMember = null;
		try {
			gradientStop = (CT_GradientStop) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// pos is written as the text it holds, with no conversion or range check.
			serializer.attribute("", "pos", gradientStop.pos.toString());

			Iterator<OfficeElement> gradientStopMembers = gradientStop.memberIterator();
			while (gradientStopMembers.hasNext()) {
				gradientStopMember = gradientStopMembers
						.next();
				gradientStopMember.serialize(gradientStopMember,
						serializer, gradientStopMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_GradientStop");
			System.err.println(e);
		}
	}
}
