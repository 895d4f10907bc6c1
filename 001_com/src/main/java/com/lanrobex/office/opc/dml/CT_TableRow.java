/*
 * Models a DrawingML table row: one required height attribute h plus an ordered list of cell and
 * extension-list children. serialize writes the start tag, h, each child in insertion order, then
 * the end tag. Any failure while writing is printed and then rethrown wrapped in RuntimeException,
 * so callers see it.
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
public class CT_TableRow extends OfficeElement
{
private static final long serialVersionUID = -1L;
public
	@Nonnull
	String h;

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
 * Accepts only cells and extension lists, or their subclasses; addMember itself does no such
 * check.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_TableCell.class.isInstance(ele))
		return true;
	if (CT_OfficeArtExtensionList.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableRow x = (CT_TableRow) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	// h has no default and must be set before serializing. A null value throws here, and the
      	// catch below reports and rethrows it.
      	serializer.attribute("","h",x.h.toString());

	
	Iterator<OfficeElement>it = x.getMembers();
	
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    // Each child writes itself under its own tag name, so nesting follows the member list
	    // order.
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableRow");
        System.err.println(e);
        throw new RuntimeException(e);
    }
}

}
