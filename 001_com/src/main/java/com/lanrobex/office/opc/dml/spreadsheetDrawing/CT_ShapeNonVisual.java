/*
 * Models an element in the spreadsheetDrawing namespace that holds an ordered list of child
 * elements and writes them out as XML. Children go in through addMember and come back in insertion
 * order from memberIterator. serialize walks that same iterator, so each child writes itself
 * between this element's start and end tags. acceptsChild answers true only for
 * CT_NonVisualDrawingProps or CT_NonVisualDrawingShapeProps instances, but addMember stores any
 * element without consulting it.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_ShapeNonVisual
 */
@NotThreadSafe
public class CT_ShapeNonVisual
        extends OfficeElement {

	private static final long serialVersionUID = -1L;

	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	
    public boolean acceptsChild(OfficeElement element){
    	if(CT_NonVisualDrawingProps.class.isInstance(element)) return true;
    	if(CT_NonVisualDrawingShapeProps.class.isInstance(element)) return true;
    	return false;
    }
    
    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	// A source that is not a CT_ShapeNonVisual fails this cast. That exception, like any other
    	// here, is printed to standard error and not rethrown, so the caller returns normally.
    	CT_ShapeNonVisual sourceCasted = (CT_ShapeNonVisual) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",name);
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		child.serialize(child,serializer,child.getTagName());
	}
	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing",name);
    	}
    	catch (Exception e) {
			System.err.println("CT_ShapeNonVisual");
			System.err.println(e);
		}
    }
}
