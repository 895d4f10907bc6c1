/*
 * Models a DrawingML auto-numbered bullet with a required type string and an optional startAt
 * number. acceptsChild rejects every child, yet addMember still appends whatever it is given and
 * serialize writes those members. Errors while writing are printed and swallowed.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextAutonumberBullet extends OfficeElement
{
private static final long serialVersionUID = -1L;
public
	@Nonnull
	String type;
/**
 * Defaults to the result of parsing the text 1 with the shared integer formatter. It is written
 * with toString, so null stops output.
 */
public
	@Nullable
	Integer startAt = ITypeFormatter.INTEGER.parse("1");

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
	// Every non-null element is rejected, so this type has no valid children.
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextAutonumberBullet x = (CT_TextAutonumberBullet) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	serializer.attribute("","type",x.type.toString());
	serializer.attribute("","startAt",x.startAt.toString());
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TextAutonumberBullet");
        System.err.println(e);
    }
}

}
