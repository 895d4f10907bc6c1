/*
 * Models one numeric point of a chart and writes it as XML. Members keep insertion order, and
 * acceptsChild admits only ST_XstringType instances. serialize writes the start tag with idx and
 * formatCode attributes, then each member under its own tag, then the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumVal extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public Long idx;
	public String formatCode;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void addMember(OfficeElement member)
	{
		members.add(member);
	}
	
	public boolean acceptsChild(OfficeElement e)
	{
		return ST_XstringType.class.isInstance(e) == true;
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tagName)
	{
		try{
		CT_NumVal myDoc = (CT_NumVal)element;
		xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		// idx and formatCode must be set. A null one makes toString throw after the start tag is
		// written, and the catch only prints it, so the element stays open.
		xs.attribute("", "idx", myDoc.idx.toString());
		xs.attribute("", "formatCode", myDoc.formatCode.toString());
		Iterator<OfficeElement> elementList;
		if((elementList = myDoc.getMembers()).hasNext() == true)
			while(elementList.hasNext())
			{
				OfficeElement e =  elementList.next();
				e.serialize(e, xs, e.getTagName());
			}
		
		xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		 }
		catch(Exception cause)
		{
			System.err.println("CT_NumVal");
			System.err.println(cause);
		}
		
		
		
		
	}
}
