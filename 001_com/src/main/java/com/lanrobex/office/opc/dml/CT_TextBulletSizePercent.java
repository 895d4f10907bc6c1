/*
 * Models a DrawingML bullet size given as a percentage string val, with no accepted children.
 * serialize writes the start tag, val, any appended members and the end tag. Unlike most classes
 * here, a failure is printed and then rethrown wrapped in RuntimeException.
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
public class CT_TextBulletSizePercent extends OfficeElement
{
private static final long serialVersionUID = -1L;
/**
 * No default: val must be set before serialize, because toString on null throws and that failure
 * is rethrown.
 */
public
	@Nonnull
	String val;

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
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextBulletSizePercent x = (CT_TextBulletSizePercent) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	// Written as the stored string, with no check of its format.
      	serializer.attribute("","val",x.val.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextBulletSizePercent");
        System.err.println(e);
        throw new RuntimeException(e);
    }
}

}
