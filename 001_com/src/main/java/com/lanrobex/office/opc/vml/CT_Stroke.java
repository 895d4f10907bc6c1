/*
 * Holds a VML stroke's attributes and child elements and writes them as one VML element through an
 * XmlPull serializer. addMember appends each child to an ordered list. For CT_StrokeChild children
 * it also records the child in a field chosen by its strokeChildType. serialize writes the
 * non-null attributes, then every child in insertion order, inside one start and end tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Stroke extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String id;
	public String on;
	public String weight;
	public String color;
	public String opacity;
	public String linestyle;
	public String miterlimit;
	public String joinstyle;
	public String endcap;
	public String dashstyle;
	public String filltype;
	public String src;
	public String imageaspect;
	public String imagesize;
	public String imagealignshape;
	public String color2;
	public String startarrow;
	public String startarrowwidth;
	public String startarrowlength;
	public String endarrow;
	public String endarrowwidth;
	public String endarrowlength;
	public String href;
	public String althref;
	public String title;
	public String forcedash;
	public String id2;
	public String insetpen;
	public String relid;
	
	/**
	 * All children in the order added. Only this list is walked by serialize, so the side fields
	 * below add nothing to the output.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Set by addMember from strokeChildType. A later child with the same type replaces the field,
	 * while both children remain in members.
	 */
	public CT_StrokeChild leftStrokeChild;
	public CT_StrokeChild topStrokeChild;
	public CT_StrokeChild rightStrokeChild;
	public CT_StrokeChild bottomStrokeChild;
	public CT_StrokeChild columnStrokeChild;
	
	public Iterator<OfficeElement> memberIterator() { return members.iterator(); }

	/**
	 * Elements that are not CT_StrokeChild are only appended. A CT_StrokeChild whose type is
	 * column lands in columnStrokeChild. A type outside left, top, right, bottom and column is
	 * kept in members but assigned to no field.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
		if(CT_StrokeChild.class.isInstance(e)) {
			CT_StrokeChild ctsc = (CT_StrokeChild)e;
			String childType = ctsc.strokeChildType;
			if(childType.compareTo("left") == 0) leftStrokeChild = ctsc;
			else if(childType.compareTo("top") == 0) topStrokeChild = ctsc;
			else if(childType.compareTo("right") == 0) rightStrokeChild = ctsc;
			else if(childType.compareTo("bottom") == 0) bottomStrokeChild = ctsc;
			else if(childType.compareTo("column") == 0) columnStrokeChild = ctsc;
		}
	}

	/**
	 * Writes e rather than this, with tag as its VML local name. Unlike CT_Shapetype it binds no
	 * prefixes, so its Office and relationships attributes use whatever prefixes are in scope,
	 * such as those CT_Shapetype binds when the stroke is nested inside it. Exceptions are printed
	 * to standard error with the class name and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tag) { 
		try {
			CT_Stroke stroke = (CT_Stroke) e;

			s.flush();
			s.startTag("urn:schemas-microsoft-com:vml", tag);
			
			// All attributes must come before the first child. An empty namespace keeps a name
			// unprefixed, and a null field leaves its attribute out.
			if(stroke.id != null) s.attribute("", "id", stroke.id.toString());
			if(stroke.on != null) s.attribute("", "on", stroke.on.toString());
			if(stroke.weight != null) s.attribute("", "weight", stroke.weight.toString());
			if(stroke.color != null) s.attribute("", "color", stroke.color.toString());
			if(stroke.opacity != null) s.attribute("", "opacity", stroke.opacity.toString());
			if(stroke.linestyle != null) s.attribute("", "linestyle", stroke.linestyle.toString());
			if(stroke.miterlimit != null) s.attribute("", "miterlimit", stroke.miterlimit.toString());
			if(stroke.joinstyle != null) s.attribute("", "joinstyle", stroke.joinstyle.toString());
			if(stroke.endcap != null) s.attribute("", "endcap", stroke.endcap.toString());
			if(stroke.dashstyle != null) s.attribute("", "dashstyle", stroke.dashstyle.toString());
			if(stroke.filltype != null) s.attribute("", "filltype", stroke.filltype.toString());
			if(stroke.src != null) s.attribute("", "src", stroke.src.toString());
			if(stroke.imageaspect != null) s.attribute("", "imageaspect", stroke.imageaspect.toString());
			if(stroke.imagesize != null) s.attribute("", "imagesize", stroke.imagesize.toString());
			if(stroke.imagealignshape != null) s.attribute("", "imagealignshape", stroke.imagealignshape.toString());
			if(stroke.color2 != null) s.attribute("", "color2", stroke.color2.toString());
			if(stroke.startarrow != null) s.attribute("", "startarrow", stroke.startarrow.toString());
			if(stroke.startarrowwidth != null) s.attribute("", "startarrowwidth", stroke.startarrowwidth.toString());
			if(stroke.startarrowlength != null) s.attribute("", "startarrowlength", stroke.startarrowlength.toString());
			if(stroke.endarrow != null) s.attribute("", "endarrow", stroke.endarrow.toString());
			if(stroke.endarrowwidth != null) s.attribute("", "endarrowwidth", stroke.endarrowwidth.toString());
			if(stroke.endarrowlength != null) s.attribute("", "endarrowlength", stroke.endarrowlength.toString());
			if(stroke.href != null) s.attribute("urn:schemas-microsoft-com:office:office", "href", stroke.href.toString());
			if(stroke.althref != null) s.attribute("urn:schemas-microsoft-com:office:office", "althref", stroke.althref.toString());
			if(stroke.title != null) s.attribute("urn:schemas-microsoft-com:office:office", "title", stroke.title.toString());
			if(stroke.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", stroke.forcedash.toString());
			// id2 is written as id in the relationships namespace, unlike id above, which is unprefixed.
			if(stroke.id2 != null) s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", stroke.id2.toString());
			if(stroke.insetpen != null) s.attribute("", "insetpen", stroke.insetpen.toString());
			if(stroke.relid != null) s.attribute("urn:schemas-microsoft-com:office:office", "relid", stroke.relid.toString());								

			// Children follow the attributes in insertion order, each under the tag name it
			// reports.
			Iterator<OfficeElement> i = stroke.memberIterator();
			while (i.hasNext()) { 
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("urn:schemas-microsoft-com:vml", tag);
		} catch (Exception ex) {
			System.err.println("CT_Stroke");
			System.err.println(ex);
		}
	}
}
