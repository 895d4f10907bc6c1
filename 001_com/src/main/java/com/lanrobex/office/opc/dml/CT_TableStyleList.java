/*
 * Models a DrawingML table-style list: a required def attribute plus an ordered list of table
 * styles, which serialize writes inside one element in the order they were added. Exceptions while
 * writing are printed and swallowed.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableStyleList extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * No default. A null def makes serialize fail right after the start tag, and the failure is only
 * printed.
 */
public
	@Nonnull
	String def;

@Nonnull
private List<OfficeElement> members = new LinkedList<OfficeElement>();

public Iterator<OfficeElement> getMembers()
{
	return members.iterator();
}

public void addMember(OfficeElement ele)
{
	this.members.add(ele);
}

/**
 * Only table styles, or subclasses of it, are accepted.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_TableStyle.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableStyleList x = (CT_TableStyleList) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	serializer.attribute("","def",x.def.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableStyleList");
        System.err.println(e);
    }
}

}
