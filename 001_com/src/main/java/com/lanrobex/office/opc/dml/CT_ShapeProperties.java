/*
 * Collects the parts of a shape's visual properties, such as transform, geometry, fill, line,
 * effects and 3D settings, and writes them as one element. addMember appends each child to members
 * and also points the matching typed field at it, so callers can read, for example, prstGeom
 * without searching the list. serialize writes the optional bwMode attribute and then every child
 * in the order it was added, with each child naming its own tag. Unlike the other element classes
 * shown, it rethrows serialization failures.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ShapeProperties extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	/**
	 * Insertion-ordered list of children that alone drives output, so a field assigned directly,
	 * without addMember, is not written.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public String bwMode;
	public CT_Transform2D xfrm;
	public CT_CustomGeometry2D custGeom;
	public CT_PresetGeometry2D prstGeom;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	public CT_LineProperties ln;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;
	public CT_Scene3D scene3d;
	public CT_Shape3D sp3d;
	public CT_OfficeArtExtensionList extLst;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
		
		// Exactly one branch runs for a given child: the first class check that matches. A child
		// of an unlisted class is kept in members with no field set. A second child of a listed
		// class is also kept, and the field moves to the newer object.
		if(CT_Transform2D.class.isInstance(member)) {
			xfrm = (CT_Transform2D) member;
		}
		else if(CT_CustomGeometry2D.class.isInstance(member)) {
			custGeom = (CT_CustomGeometry2D) member;
		}
		else if(CT_PresetGeometry2D.class.isInstance(member)) {
			prstGeom = (CT_PresetGeometry2D) member;
		}
		else if(CT_NoFillProperties.class.isInstance(member)) {
			noFill = (CT_NoFillProperties) member;
		}
		else if(CT_SolidColorFillProperties.class.isInstance(member)) {
			solidFill = (CT_SolidColorFillProperties) member;
		}
		else if(CT_GradientFillProperties.class.isInstance(member)) {
			gradFill = (CT_GradientFillProperties) member;
		}
		else if(CT_BlipFillProperties.class.isInstance(member)) {
			blipFill = (CT_BlipFillProperties) member;
		}
		else if(CT_PatternFillProperties.class.isInstance(member)) {
			pattFill = (CT_PatternFillProperties) member;
		}
		else if(CT_GroupFillProperties.class.isInstance(member)) {
			grpFill = (CT_GroupFillProperties) member;
		}
		else if(CT_LineProperties.class.isInstance(member)) {
			ln = (CT_LineProperties) member;
		}
		else if(CT_EffectList.class.isInstance(member)) {
			effectLst = (CT_EffectList) member;
		}
		else if(CT_EffectContainer.class.isInstance(member)) {
			effectDag = (CT_EffectContainer) member;
		}
		else if(CT_Scene3D.class.isInstance(member)) {
			scene3d = (CT_Scene3D) member;
		}
		else if(CT_Shape3D.class.isInstance(member)) {
			sp3d = (CT_Shape3D) member;
		}
		else if(CT_OfficeArtExtensionList.class.isInstance(member)) {
			extLst = (CT_OfficeArtExtensionList) member;
		}
		
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			// An argument that is not a CT_ShapeProperties fails this cast and reaches the catch,
			// which rethrows it.
			CT_ShapeProperties thisElement = (CT_ShapeProperties)e;
			//this is how to serialize the beginning of the element
			String namespace = "";
			// The same empty namespace string is passed to both startTag and endTag, so the pair
			// stays matched.
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			// bwMode has no default and is written only when set.
			if(thisElement.bwMode != null) {
				String temp = thisElement.bwMode.toString();
				serializer.attribute("", "bwMode", temp);
			}
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				// Children are written in addMember order, so the element order in the output
				// depends on callers adding children in the order the output needs.
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			System.err.println("CT_ShapeProperties");
			System.err.println(ex);
			// Wrapping the exception in RuntimeException lets the failure reach the caller after
			// it is printed, whereas the other element classes shown only print.
			throw new RuntimeException(ex);
		}
		
	}
	
}
