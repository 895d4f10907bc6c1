/*
 * Builds the non-visual part of a shape as an ordered child list wrapped in one PresentationML
 * element with no attributes. addMember appends in order without type checks, and serialize emits
 * each child through the child's own serialize and tag name. Exceptions are printed to standard
 * error and not rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/** Non-visual properties of a shape. Holds the drawing, shape and application non-visual properties and writes
 * them in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_ShapeNonVisual extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}

	/**
	 * Accepts the drawing and shape non-visual property types from the drawing package and the
	 * application type from this package; subclasses pass and null does not.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_NonVisualDrawingProps.class.isInstance(element))
			return true;
		if(CT_NonVisualDrawingShapeProps.class.isInstance(element))
			return true;
		if(CT_ApplicationNonVisualDrawingProps.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			// The element written is the argument, cast to this class; a mismatched argument fails
			// here and reaches the catch block.
			CT_ShapeNonVisual newElement = (CT_ShapeNonVisual) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				// Each child supplies its own tag name through getTagName, so this class does not
				// fix the child element names.
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_ShapeNonVisual");
			System.err.println(e);
		}
	}
}
