/*
 * Models a DrawingML picture bullet with no attributes and an ordered list of children, limited by
 * acceptsChild to blips. serialize wraps those children in one element. Exceptions while writing
 * are printed to standard error and not rethrown.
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
public class CT_TextBlipBullet extends OfficeElement
{
private static final long serialVersionUID = -1L;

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
 * Returns true only for blips and their subclasses; null gives false.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_Blip.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextBlipBullet x = (CT_TextBlipBullet) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	
	
	// The members are written in the order addMember received them, each under its own tag name.
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextBlipBullet");
        System.err.println(e);
    }
}

}
