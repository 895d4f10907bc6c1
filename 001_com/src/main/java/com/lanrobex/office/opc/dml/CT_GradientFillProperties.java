/*
 * Holds gradient fill settings as a list of child elements plus typed shortcuts to some of them,
 * and writes them as one drawingml element. addMember keeps both in step: every child goes into
 * members, and a gradient stop list, linear shade, path shade or relative rect also lands in its
 * field. serialize writes the optional flip and rotWithShape attributes, then every member once in
 * insertion order, and does not read the typed fields.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GradientFillProperties extends OfficeElement {	
	private static final long serialVersionUID = -1L;
	public String flip;
	public Boolean rotWithShape; 
	public CT_GradientStopList gsLst; 
	public CT_LinearShadeProperties lin; 
	public CT_PathShadeProperties path; 
	public CT_RelativeRect tileRect;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	
	/**
	 * Adding a second child of the same type appends it to members and replaces the field, so both
	 * children are written but the field points at the later one. A child of any other type is
	 * kept in members only.
	 */
	public void addMember(OfficeElement member){
		members.add(member);
		if (CT_GradientStopList.class.isInstance(member)) {
			this.gsLst = (CT_GradientStopList)member;
		} else if (CT_LinearShadeProperties.class.isInstance(member)) {
			this.lin = (CT_LinearShadeProperties)member;
		} else if (CT_PathShadeProperties.class.isInstance(member)) {
			this.path = (CT_PathShadeProperties)member;
		} else if (CT_RelativeRect.class.isInstance(member)) {
			this.tileRect = (CT_RelativeRect)member;
		}
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GradientFillProperties gradientFillProperties = null;
		OfficeElement gradientFillPropertiesMember = null;
		try {
			gradientFillProperties = (CT_GradientFillProperties) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// flip and rotWithShape are optional and written only when set. rotWithShape is written
			// through Boolean.toString as true or false.
			if (gradientFillProperties.flip != null) {
				serializer.attribute("", "flip", gradientFillProperties.flip.toString());
			}
			if (gradientFillProperties.rotWithShape != null) {
				serializer.attribute("", "rotWithShape", gradientFillProperties.rotWithShape.toString());
			}
			
			// Children come only from members, so setting gsLst or another field directly, without
			// addMember, leaves that child out of the output.
			Iterator<OfficeElement> gradientFillPropertiesMembers = gradientFillProperties.memberIterator();
			while (gradientFillPropertiesMembers.hasNext()) {
				gradientFillPropertiesMember = gradientFillPropertiesMembers
						.next();
				gradientFillPropertiesMember.serialize(gradientFillPropertiesMember,
						serializer, gradientFillPropertiesMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Errors are printed and not rethrown, so the caller returns normally even if the end
			// tag is missing.
			System.err.println("CT_GradientFillProperties");
			System.err.println(e);
		}	
	}
}
