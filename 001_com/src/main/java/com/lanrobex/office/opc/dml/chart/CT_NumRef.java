/*
 * Holds the children of a chart number reference element and writes them as XML. Children come in
 * through addMember and keep insertion order, and acceptsChild admits only stringType, CT_NumData
 * and CT_ExtensionList instances. serialize wraps the members' own output in a start and end tag
 * in the chart namespace.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumRef extends OfficeElement{
	private static final long serialVersionUID = -1L;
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
		return stringType.class.isInstance(e) == true || CT_NumData.class.isInstance(e) == true || CT_ExtensionList.class.isInstance(e) == true;
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tagName)
	{
		try{
		CT_NumRef myDoc = (CT_NumRef)element;
		// tagName is used as the local element name.
		xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		Iterator<OfficeElement> elementList;
		if((elementList = myDoc.getMembers()).hasNext() == true)
			while(elementList.hasNext())
			{
				OfficeElement e =  elementList.next();
				// Each child is written under its own getTagName, so this element passes on only
				// the serializer.
				e.serialize(e, xs, e.getTagName());
			}
		
		xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		 }
		catch(Exception cause)
		{
			// Unlike CT_NumFmt, the error is only printed and not rethrown, so the caller sees no
			// exception and whatever was already written stays in the serializer.
			System.err.println("CT_NumRef");
			System.err.println(cause);
		}
		
		
		
		
	}
}
