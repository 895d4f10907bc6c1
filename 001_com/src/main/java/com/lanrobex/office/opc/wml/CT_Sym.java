/*
 * Writes a symbol-style element to XML: serialize opens a tag with the caller's name in the
 * WordprocessingML main namespace, sets the font and char attributes from the public fields,
 * writes any stored members, then closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Leaf element. acceptsChild turns down every non-null child, so only the font and char
 * attributes carry data.
 */
public class CT_Sym extends OfficeElement {
	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	  public String font;
	  
	  
	  
	  public String char2;

public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}

public void addMember(OfficeElement ooxmlElement) {
	members.add(ooxmlElement);
}
public boolean acceptsChild(OfficeElement e)
{		
	// throws on a null element
	e.getClass();
	return false;
}
	@Override
	public void	serialize(OfficeElement e, XmlSerializer s, String tagName)
	{try
		{
		// Passing anything other than a CT_Sym raises ClassCastException, which the catch block
		// prints to standard error and does not rethrow.
		CT_Sym data = (CT_Sym) e;
		s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName); 
       
       // font and char2 must both be set; a null one throws NullPointerException here, and the
       // catch block skips the rest of the element.
       s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font", ""+data.font.toString()+"");
       
       s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char", ""+data.char2.toString()+"");
       
       
		// addMember never consults acceptsChild, so members added directly are still written here.
		Iterator<OfficeElement> itr=data.memberIterator();
		while (itr.hasNext())
		{
			
			OfficeElement child = itr.next();
			child.serialize(child, s, child.getTagName());			
			
		}
		s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName); 
		} catch(Exception ex) {System.err.println("CT_Sym"); System.err.println(ex);  }
	}
}
