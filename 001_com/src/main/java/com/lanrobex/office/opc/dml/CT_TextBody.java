/*
 * Models a DrawingML text body with no attributes, holding an ordered list of body properties,
 * list style and paragraph children that serialize wraps in one element. Any exception while
 * writing is printed and swallowed, so the caller cannot tell a partial write from a full one.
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
public class CT_TextBody extends OfficeElement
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
 * Checks type only, not count or position. Several properties elements, or paragraphs before the
 * list style, all pass, and output keeps insertion order.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_TextBodyProperties.class.isInstance(ele))
		return true;
	if (CT_TextListStyle.class.isInstance(ele))
		return true;
	if (CT_TextParagraph.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TextBody x = (CT_TextBody) obj;

    	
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
        System.err.println("CT_TextBody");
        System.err.println(e);
    }
}

}
