/*
 * Models a DrawingML marker with no attributes and no accepted children. Its serialize writes a
 * single element holding whatever members addMember appended. Failures while writing are printed
 * to standard error and swallowed.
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
public class CT_TextBulletColorFollowText extends OfficeElement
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
	// Any non-null element is refused, so callers that filter with this method never add a member.
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextBulletColorFollowText x = (CT_TextBulletColorFollowText) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	
	
	// When no members were added, this loop does nothing and the element is written empty.
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextBulletColorFollowText");
        System.err.println(e);
    }
}

}
