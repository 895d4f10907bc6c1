/*
 * A container element in the wordprocessingDrawing namespace with no attributes of its own. It
 * stores child elements in insertion order. On serialize it writes a start tag, asks each child to
 * serialize itself under its own tag name, and closes the tag. acceptsChild names five types:
 * CT_NonVisualDrawingProps, CT_NonVisualGraphicFrameProperties, CT_Transform2D, CT_GraphicalObject
 * and CT_OfficeArtExtensionList.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         CT_GraphicFrame
 */
@NotThreadSafe
public class CT_GraphicFrame
        extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	/**
	 * Insertion order is output order. Adding the same element twice writes it twice.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	
    /**
     * The checks use isInstance, so a subclass of any listed type passes and a null element does
     * not.
     */
    public boolean acceptsChild(OfficeElement element){
    	if(CT_NonVisualDrawingProps.class.isInstance(element)) return true;
    	if(CT_NonVisualGraphicFrameProperties.class.isInstance(element)) return true;
    	if(CT_Transform2D.class.isInstance(element)) return true;
    	if(CT_GraphicalObject.class.isInstance(element)) return true;
    	if(CT_OfficeArtExtensionList.class.isInstance(element)) return true;
    	return false;
    }
    
    @Override
    public void serialize(OfficeElement source, XmlSerializer serializer,String name){
    	try{
    	CT_GraphicFrame sourceCasted = (CT_GraphicFrame) source;
    	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	Iterator<OfficeElement> iterator = sourceCasted.memberIterator();
    	while(iterator.hasNext())
    	{
    		OfficeElement child = iterator.next();
		// Each child writes its own subtree into the same serializer, so the nesting in the output
		// follows the object tree.
		child.serialize(child,serializer,child.getTagName());
	}
	serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",name);
    	}
    	catch (Exception e) {
			// Errors are printed to standard error and not rethrown, so the caller cannot tell
			// that output stopped partway through.
			System.err.println("CT_GraphicFrame");
			System.err.println(e);
		}
    }
}
