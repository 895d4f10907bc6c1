/*
 * Holds a scheme color and its chain of color transforms and writes them as one DrawingML element.
 * addMember is the way children get in: it appends each child to an ordered list and also points
 * the matching typed field at it, choosing the field by class and, for the three percentage
 * classes, by their type string. serialize writes the val attribute and then replays that list in
 * insertion order. Output order therefore follows the order of addMember calls, and a field
 * assigned directly, without addMember, is not written.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SchemeColor extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	/**
	 * Ordered record of every child passed to addMember, including duplicates and children that
	 * match no field; serialize reads only this list, never the typed fields.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public String val;
	public CT_ComplementTransform comp;
	public CT_InverseTransform inv;
	public CT_GrayscaleTransform gray;
	public CT_FixedPercentage alphaOff;
	public CT_PositivePercentage alphaMod;
	public CT_Percentage satOff;
	public CT_Percentage satMod;
	public CT_Percentage lumOff;
	public CT_Percentage lumMod;
	public CT_Percentage redOff;
	public CT_Percentage redMod;
	public CT_Percentage greenOff;
	public CT_Percentage greenMod;
	public CT_Percentage blueOff;
	public CT_Percentage blueMod;
	public CT_PositiveFixedAngle hue;
	public CT_PositivePercentage hueMod;
	public CT_Angle hueOff;
	public CT_Percentage sat;
	public CT_Percentage lum;
	public CT_Percentage red;
	public CT_Percentage green;
	public CT_Percentage blue;
	public CT_PositiveFixedPercentage tint;
	public CT_PositiveFixedPercentage shade;
	public CT_PositiveFixedPercentage alpha;
	public CT_GammaTransform gamma;
	public CT_InverseGammaTransform invGamma;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		// The child is stored before dispatch, so it is written even when no branch below claims
		// it, for example a CT_Percentage whose type is none of the fifteen names listed further
		// down.
		this.members.add(member);
		// Branches are tried top to bottom and only the first matching class is used. A second
		// child of the same kind moves the field to the newer object, but both stay in members.
		// Type strings are compared by calling equals on the child's field, so a null type string
		// throws here.
		if(CT_PositiveFixedPercentage.class.isInstance(member)) {
			CT_PositiveFixedPercentage innerMember = (CT_PositiveFixedPercentage) member;
			if (innerMember.positiveFixedPercentageType.equals("tint")) {
				tint = innerMember;
			}
			else if (innerMember.positiveFixedPercentageType.equals("shade")) {
				shade = innerMember;
			}
			else if(innerMember.positiveFixedPercentageType.equals("alpha")) {
				alpha = innerMember;
			}	
		}
		else if(CT_ComplementTransform.class.isInstance(member))
			comp = (CT_ComplementTransform) member;
		else if(CT_InverseTransform.class.isInstance(member))
			inv = (CT_InverseTransform) member;
		else if (CT_GrayscaleTransform.class.isInstance(member))
			gray = (CT_GrayscaleTransform) member;
		else if (CT_FixedPercentage.class.isInstance(member))
			alphaOff = (CT_FixedPercentage) member;
		else if (CT_PositivePercentage.class.isInstance(member)) {
			CT_PositivePercentage innerMember = (CT_PositivePercentage) member;
			// Only alphaMod and hueMod are recognized for CT_PositivePercentage; any other type
			// string leaves both fields unchanged while the child still stays in members.
			if (innerMember.positivePercentageType.equals("alphaMod")) {
				alphaMod = innerMember;
			}
			else if (innerMember.positivePercentageType.equals("hueMod")) {
				hueMod = innerMember;
			}
		}
		else if(CT_PositiveFixedAngle.class.isInstance(member)) {
			hue = (CT_PositiveFixedAngle) member;
		}
		else if(CT_Angle.class.isInstance(member)) {
			hueOff = (CT_Angle) member;
		}
		else if(CT_Percentage.class.isInstance(member)) {
			CT_Percentage innerMember = (CT_Percentage) member;
			if(innerMember.percentageType.equals("sat")) {
				sat = innerMember;
			}
			else if (innerMember.percentageType.equals("satOff")) {
				satOff = innerMember;
			}
			else if (innerMember.percentageType.equals("satMod")) {
				satMod = innerMember;
			}
			else if (innerMember.percentageType.equals("lum")) {
				lum = innerMember;
			}
			else if (innerMember.percentageType.equals("lumOff")) {
				lumOff = innerMember;
			}
			else if (innerMember.percentageType.equals("lumMod")) {
				lumMod = innerMember;
			}
			else if (innerMember.percentageType.equals("red")) {
				red = innerMember;
			}
			else if (innerMember.percentageType.equals("redOff")) {
				redOff = innerMember;
			}
			else if (innerMember.percentageType.equals("redMod")) {
				redMod = innerMember;
			}
			else if (innerMember.percentageType.equals("green")) {
				green = innerMember;
			}
			else if (innerMember.percentageType.equals("greenOff")) {
				greenOff = innerMember;
			}
			else if (innerMember.percentageType.equals("greenMod")) {
				greenMod = innerMember;
			}
			else if (innerMember.percentageType.equals("blue")) {
				blue = innerMember;
			}
			else if (innerMember.percentageType.equals("blueOff")) {
				blueOff = innerMember;
			}
			else if (innerMember.percentageType.equals("blueMod")) {
				blueMod = innerMember;
			}
			
		}
		else if (CT_GammaTransform.class.isInstance(member)) {
			gamma = (CT_GammaTransform) member;
		}
		else if (CT_InverseGammaTransform.class.isInstance(member)) {
			invGamma = (CT_InverseGammaTransform) member;
		}
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			// The cast requires e to be a CT_SchemeColor; the member loop below always passes each
			// child as its own e, so nested calls satisfy this.
			CT_SchemeColor thisElement = (CT_SchemeColor)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			// tagName is used as the element's local name; endTag below must pass the same
			// namespace and name.
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			String temp = thisElement.val.toString();
			// The serializer accepts attributes only after startTag and before any content, which
			// is why val is written ahead of the member loop. A null val makes toString throw
			// before this call.
			serializer.attribute("", "val", temp);
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				// Each child supplies its own tag through getTagName and writes its own subtree,
				// so the nesting of the output follows the nesting of the object graph.
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			// Exceptions are printed and not rethrown, so the caller sees no failure and the
			// serializer may be left with this element's start tag open.
			System.err.println("CT_SchemeColor");
			System.err.println(ex);
		}
		
	}
	
	
}
