/*
 * Models an attribute-free DrawingML marker element that accepts no children. serialize writes one
 * element in the drawingml main namespace around any members addMember appended. Exceptions are
 * printed to standard error and not rethrown.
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
public class CT_TextBulletSizeFollowText extends OfficeElement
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

public boolean acceptsChild(OfficeElement ele)
{
	// fails on a null element
	ele.getClass();
	// Rejects every non-null element; a null element never reaches this line because the call
	// above throws.
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	// The cast throws if obj is another type, and the catch below only prints it.
    	CT_TextBulletSizeFollowText x = (CT_TextBulletSizeFollowText) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextBulletSizeFollowText");
        System.err.println(e);
    }
}

}
