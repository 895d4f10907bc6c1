package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Soft edges effect with a single rad attribute.
 */
public class CT_SoftEdgesEffect extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Long rad;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			CT_SoftEdgesEffect thisElement = (CT_SoftEdgesEffect)e;
			//this is how to serialize the beginning of the element
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);
			
			//here is where we put all of our attributes
			String temp = thisElement.rad.toString();
			// rad has no default and must be set before serializing. Its Long value is written in
			// decimal, e.g. 12700 becomes "12700".
			serializer.attribute("", "rad", temp);
			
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
			System.err.println("CT_SoftEdgesEffect");
			System.err.println(ex);
		}
		
	}
	
}
