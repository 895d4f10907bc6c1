/*
 * Models a DrawingML bullet size given in points as a required Integer val, with no accepted
 * children. serialize writes the start tag, val as decimal text, any appended members, and the end
 * tag. Any failure is printed to standard error and then rethrown wrapped in RuntimeException.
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
public class CT_TextBulletSizePoint extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * val has no default. A null value throws at toString, and the catch logs and rethrows it.
 */
public
	@Nonnull
	Integer val;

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
 * Rejects all non-null elements, so members are present only when added directly through
 * addMember.
 */
public boolean acceptsChild(OfficeElement ele)
{
	// fails on a null element
	ele.getClass();
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextBulletSizePoint x = (CT_TextBulletSizePoint) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	// Integer.toString gives plain decimal text; for example 1200 becomes the attribute value
      	// 1200.
      	serializer.attribute("","val",x.val.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextBulletSizePoint");
        System.err.println(e);
        throw new RuntimeException(e);
    }
}

}
