/*
 * Holds one Integer and writes it as the unnamed attribute of an element in the spreadsheetDrawing
 * namespace, then any children appended through addMember. acceptsChild rejects every element.
 * Neither addMember nor serialize calls it, so stored children are still written.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *  ST_RowIDType
 */
@NotThreadSafe
public class ST_RowIDType extends OfficeElement{
 private static final long serialVersionUID = -1L;
		
@Nonnull
public Integer unnamed;


  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

  public Iterator<OfficeElement> memberIterator(){
      return members.iterator();
  }

  public void addMember(OfficeElement element){
      members.add(element);
  }

  public boolean acceptsChild(OfficeElement element){

      Class<?> elementClass = element.getClass();

      return false;
  }

    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	ST_RowIDType sourceCasted = (ST_RowIDType) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",name);
    	// The value is printed in decimal, so 12 gives unnamed="12". A null value throws at
    	// toString once the start tag is out, and the catch only prints it; the end tag is then
    	// never written.
    	serializer.attribute("","unnamed",sourceCasted.unnamed.toString());
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		child.serialize(child,serializer,child.getTagName());
	}
    	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",name);
    	}
    	catch (Exception e) {
			System.err.println("ST_RowIDType");
			System.err.println(e);
		}
    }
}
