/*
 * Models a DrawingML table-style cell style that has no attributes of its own. It holds an ordered
 * list of children, and serialize wraps them in one start and end tag pair. Failures while writing
 * are printed to standard error and swallowed.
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
public class CT_TableStyleCellStyle extends OfficeElement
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
 * Accepts border styles, fill properties, style-matrix references and 3D cell settings, subclasses
 * included; null gives false because isInstance returns false for null.
 */
public boolean acceptsChild(OfficeElement ele)
{
	if (CT_TableCellBorderStyle.class.isInstance(ele))
		return true;
	if (CT_FillProperties.class.isInstance(ele))
		return true;
	if (CT_StyleMatrixReference.class.isInstance(ele))
		return true;
	if (CT_Cell3D.class.isInstance(ele))
		return true;
	return false;
}

@Override
public void serialize(OfficeElement obj,XmlSerializer serializer,String name) {
    try {
    	CT_TableStyleCellStyle x = (CT_TableStyleCellStyle) obj;

    	
        //Start the root element
        serializer.startTag(
        	"http://schemas.openxmlformats.org/drawingml/2006/main",name); 
        
      	
	
	Iterator<OfficeElement>it = x.getMembers();
	
  	// With no members the loop is skipped and an empty element is written.
  	while(it.hasNext()){
  	    OfficeElement element= it.next();
	    element.serialize(element ,serializer,element.getTagName());      	
      }
      
    
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",name);
   				
    } catch (Exception e) {
        System.err.println("CT_TableStyleCellStyle");
        System.err.println(e);
    }
}

}
