/*
 * Writes an empty drawingml element under the caller's name with no attributes of its own,
 * followed by any elements in members. Exceptions, including a ClassCastException when element is
 * another type, are printed to stderr and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Does not perform auto-fit on text to determine if/how much text should
 * be scaled when the text overflows the bounding box.
 * 
 * 
 */
public class CT_TextNoAutofit extends OfficeElement {

	private static final long serialVersionUID = -1L;


	
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TextNoAutofit item = (CT_TextNoAutofit)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			
			Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				// Children write themselves under their own tag names, so this element supplies
				// only the enclosing tags.
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
        }
		catch (Exception ex)
		{
			System.err.println("CT_TextNoAutofit");
			System.err.println(ex);
		}  
	}

	
}
