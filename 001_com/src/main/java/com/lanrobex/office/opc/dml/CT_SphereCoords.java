package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Sphere coordinates given as three integer attributes.
 */
public class CT_SphereCoords extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Integer lat;
	public Integer lon;
	public Integer rev;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			CT_SphereCoords thisElement = (CT_SphereCoords)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			String temp;
			// lat, lon and rev have no defaults and must all be set. A null one stops the write
			// after the start tag, and the error is only printed.
			temp = thisElement.lat.toString();
			serializer.attribute("", "lat", temp);
			
			temp = thisElement.lon.toString();
			serializer.attribute("", "lon", temp);
			
			temp = thisElement.rev.toString();
			serializer.attribute("", "rev", temp);
			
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
			System.err.println("CT_SphereCoords");
			System.err.println(ex);
		}
		
	}
	
}
