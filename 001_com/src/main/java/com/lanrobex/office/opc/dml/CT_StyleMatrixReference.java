package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Reference into the style matrix by idx, with an optional color.
 */
public class CT_StyleMatrixReference extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Style Matrix Column Index
	 */
	public Long idx;
	public String refType;
	public CT_SRgbColor srgbClr;
	public CT_PresetColor prstClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_ScRgbColor scrgbClr;
	public CT_HslColor hslClr;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			CT_StyleMatrixReference thisElement = (CT_StyleMatrixReference)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			String temp = thisElement.idx.toString();
			// idx is the only attribute written, and refType is never emitted here. idx has no
			// default and must be set.
			serializer.attribute("", "idx", temp);
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				// The color fields are not written directly; a color appears only if it is in
				// members.
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			System.err.println("CT_StyleMatrixReference");
			System.err.println(ex);
		}
		
	}
	
}
