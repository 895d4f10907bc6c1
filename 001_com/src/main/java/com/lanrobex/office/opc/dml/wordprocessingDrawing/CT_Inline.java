/*
 * Represents an inline drawing element in the wordprocessingDrawing namespace, with four optional
 * distance attributes and a list of children. Callers assign distT, distB, distL and distR
 * directly and append children through addMember. serialize writes the start tag, whichever
 * distances are set, every child in insertion order and then the end tag. acceptsChild lists five
 * child types, including size, effect extent and the graphical object, though addMember does not
 * check it. A failure while serializing is printed and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_Inline
 */
@NotThreadSafe
public class CT_Inline
        extends OfficeElement {

	private static final long serialVersionUID = -1L;

	
	/**
	 * These are boxed Longs rather than primitives, so an unset distance can be told apart from
	 * zero.
	 */
	@Nullable
	public Long distT;
	
	
	@Nullable
	public Long distB;
	
	
	@Nullable
	public Long distL;
	
	
	@Nullable
	public Long distR;
	
	
	
	/**
	 * This is a LinkedList, so appending takes constant time and iteration follows insertion
	 * order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	
    public boolean acceptsChild(OfficeElement element){
    	if(CT_PositiveSize2D.class.isInstance(element)) return true;
    	if(CT_EffectExtent.class.isInstance(element)) return true;
    	if(CT_NonVisualDrawingProps.class.isInstance(element)) return true;
    	if(CT_NonVisualGraphicFrameProperties.class.isInstance(element)) return true;
    	if(CT_GraphicalObject.class.isInstance(element)) return true;
    	return false;
    }
    
    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	// If source is not a CT_Inline, this cast throws before any tag is written, and the catch
    	// rethrows the exception wrapped.
    	CT_Inline sourceCasted = (CT_Inline) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	// A distance field that is null is left out. A Long
    	// of 0 is written as "0", not left out.
    	if(sourceCasted.distT != null) serializer.attribute("","distT",sourceCasted.distT.toString());
    	if(sourceCasted.distB != null) serializer.attribute("","distB",sourceCasted.distB.toString());
    	if(sourceCasted.distL != null) serializer.attribute("","distL",sourceCasted.distL.toString());
    	if(sourceCasted.distR != null) serializer.attribute("","distR",sourceCasted.distR.toString());
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		// child.getTagName() supplies each child's element name, so this parent never chooses the
		// tag names of its children.
		child.serialize(child,serializer,child.getTagName());
	}
    	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	}
    	catch (Exception e) {
			System.err.println("CT_Inline");
			System.err.println(e);
			// Rethrowing carries the serializer's IOException, or the cast failure, out to the
			// caller as an unchecked exception after it has been printed.
			throw new RuntimeException(e);
		}
    }
}
