/*
 * Writes a drawingml start tag under Name with no attributes, then the members in insertion order,
 * then the end tag. A failure is printed to stderr with the class name and swallowed, so the
 * caller cannot tell the element is incomplete.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * When text overflows a shape, the geometry for the shape is expanded to
 * fit all of the text.
 * 
 * 
 */
public class CT_TextShapeAutofit extends OfficeElement {

	private static final long serialVersionUID = -1L;

	
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TextShapeAutofit item = (CT_TextShapeAutofit)element;
			
			// The tag name comes from the caller, not the class, so the same instance can be
			// written under any name.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

		
			Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
        }
		catch (Exception ex)
		{
			System.err.println("CT_TextShapeAutofit");
			System.err.println(ex);
		}  
	}

    
}
