package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumFmt extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String formatCode;
	public Boolean sourceLinked;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void addMember(OfficeElement member)
	{
		members.add(member);
	}
	
	/**
	 * Returns false for every element. addMember does not consult it.
	 */
	public boolean acceptsChild(OfficeElement e)
	{
		Class thisClass = e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tagName)
	{
		try{
		CT_NumFmt myDoc = (CT_NumFmt)element;
		xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		// formatCode must be set before serialize. A null formatCode makes toString throw, and the
		// catch prints it and rethrows it unchecked. sourceLinked is optional: left out while null,
		// else written as "true" or "false".
		xs.attribute("", "formatCode", myDoc.formatCode.toString());
		if (myDoc.sourceLinked != null)
			xs.attribute("", "sourceLinked", myDoc.sourceLinked.toString());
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
			System.err.println("CT_NumFmt");
			System.err.println(cause);
			throw new RuntimeException(cause);
		}
		
		
		
		
	}
}
