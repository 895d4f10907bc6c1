/*
 * Models a VML fill element with many optional attributes and optional extension children, and
 * writes it back out as XML. addMember keeps children in arrival order and also records a
 * CT_FillExt child in ct_fillExt. serialize writes only the non-null attributes, then each child
 * in list order.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_FillExt;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Fill extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String  id;
	public String  type;
	public String  on;
	public String  color;
	public String  opacity;
	public String  color2;
	public String  src;
	public String  href;
	public String  althref;
	public String  size;
	public String  origin;
	public String  position;
	public String  aspect;
	public String  colors; 
	public BigDecimal  angle; 
	public String  alignshape; 
	public String  focus; 
	public String  focussize; 
	public String  focusposition; 
	public String  method; 
	public String  detectmouseclick; 
	public String  title; 
	public String  opacity2; 
	public String  recolor;
	public String  rotate; 
	public String  id2; 
	public String  relid; 
	
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Every member is appended, and only a CT_FillExt also updates ct_fillExt. A later CT_FillExt
	 * replaces that reference, while both stay in the list and both are written.
	 */
	public void addMember(OfficeElement  member) {
		members.add(member);
		if(CT_FillExt.class.isInstance(member))
			this.ct_fillExt = (CT_FillExt)member;
	}
	
	public CT_Fill()
	{
		members = new LinkedList<OfficeElement>();
	}
	/**
	 * Set only by addMember, so assigning it directly does not put the extension into the output,
	 * which comes from members alone.
	 */
	public CT_FillExt ct_fillExt;


	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String nodeName) {
		CT_Fill ele;
		try{
			ele = CT_Fill.class.cast(elem);
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:vml", nodeName);
			// Each attribute is written only when its field is non-null. A fresh fill with nothing
			// set therefore serializes as a bare VML tag holding only its children.
			if(ele.id!=null)
				serializer.attribute("", "id",ele.id.toString());
			if(ele.type!=null)
				serializer.attribute("", "type", ele.type.toString());
			if(ele.on!=null)
				serializer.attribute("", "on", ele.on.toString());
			if(ele.color!=null)
				serializer.attribute("", "color", ele.color.toString());
			if(ele.opacity!=null)
				serializer.attribute("", "opacity", ele.opacity.toString());
			if(ele.color2!=null)
				serializer.attribute("", "color2", ele.color2.toString());
			if(ele.src!=null)
				serializer.attribute("", "src", ele.src.toString());
			// Namespaces differ per attribute: href, althref, detectmouseclick, title, opacity2
			// and relid go to the office namespace, id2 goes to the relationships namespace, and
			// the rest are unqualified. Reordering lines must keep each attribute's namespace with
			// it.
			if(ele.href!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office", "href", ele.href.toString());
			if(ele.althref!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office", "althref", ele.althref.toString());
			if(ele.size!=null)
				serializer.attribute("", "size", ele.size.toString());
			if(ele.origin!=null)
				serializer.attribute("", "origin", ele.origin.toString());
			if(ele.position!=null)
				serializer.attribute("", "position", ele.position.toString());
			if(ele.aspect!=null)
				serializer.attribute("",  "aspect", ele.aspect.toString());
			if(ele.colors!=null)
				serializer.attribute("",  "colors", ele.colors.toString());
			// angle is a BigDecimal printed with BigDecimal.toString, which can use exponent
			// notation: a value parsed from 1E+2 has a negative scale and prints as 1E+2, not 100.
			if(ele.angle!=null)
				serializer.attribute("",  "angle", ele.angle.toString());
			if(ele.alignshape!=null)
				serializer.attribute("", "alignshape", ele.alignshape.toString());
			if(ele.focus!=null)
				serializer.attribute("", "focus", ele.focus.toString());
			if(ele.focussize!=null)
				serializer.attribute("", "focussize", ele.focussize.toString());
			if(ele.focusposition!=null)
				serializer.attribute("", "focusposition", ele.focusposition.toString());
			if(ele.method!=null)
				serializer.attribute("", "method", ele.method.toString());
			if(ele.detectmouseclick!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",  "detectmouseclick", ele.detectmouseclick.toString());
			if(ele.title!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",  "title",     ele.title.toString());
			if(ele.opacity2!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office", "opacity2", ele.opacity2.toString());
			if(ele.recolor!=null)
				serializer.attribute("", "recolor", ele.recolor.toString());
			if(ele.rotate!=null)
				serializer.attribute("", "rotate", ele.rotate.toString());
			if(ele.id2!=null)
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id2",ele.id2.toString());
			if(ele.relid!=null)
				serializer.attribute("urn:schemas-microsoft-com:office:office", "relid", ele.relid.toString());
			for (Iterator<OfficeElement> it = ele.memberIterator();it.hasNext();){
				OfficeElement elem1 = it.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", nodeName);
		}catch(Exception e){
			System.err.println("CT_Fill");
			System.err.println(e);
	    }
		
	}

}
