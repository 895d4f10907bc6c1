package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Solid fill holding one color choice. Serialize writes the color field that is set, then the
 * members in list order.
 */
public class CT_SolidColorFillProperties extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_SRgbColor srgbClrl;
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
			CT_SolidColorFillProperties thisElement = (CT_SolidColorFillProperties)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			// There are no attributes, so child elements follow the start tag directly.
			serializer.startTag(namespace, tagName);
			
			serializeChild(thisElement.scrgbClr, serializer, "scrgbClr");
			serializeChild(thisElement.srgbClrl, serializer, "srgbClr");
			serializeChild(thisElement.hslClr, serializer, "hslClr");
			serializeChild(thisElement.sysClr, serializer, "sysClr");
			serializeChild(thisElement.schemeClr, serializer, "schemeClr");
			serializeChild(thisElement.prstClr, serializer, "prstClr");
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			System.err.println("CT_SolidColorFillProperties");
			System.err.println(ex);
		}
		
	}
	
}
