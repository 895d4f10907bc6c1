/*
 * Builds the non-visual part of a picture as an ordered child list and writes it as one
 * PresentationML element around its children. addMember appends without checking isAllowedChild,
 * and serialize emits the children in insertion order. Each child is written through its own
 * serialize call on the shared serializer.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/** Non-visual properties of a picture. Holds the drawing, picture and application non-visual properties and
 * writes them in the PresentationML namespace.
 */
@NotThreadSafe  
public class CT_PictureNonVisual extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}

	/**
	 * True only for instances of the three listed property types or their subclasses; any other
	 * element, and null, gives false.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_NonVisualDrawingProps.class.isInstance(element))
			return true;
		if(CT_NonVisualPictureProperties.class.isInstance(element))
			return true;
		if(CT_ApplicationNonVisualDrawingProps.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			// The argument, not this, is what gets written; an object of another class fails this
			// cast and ends up in the catch block, which only prints to standard error.
			CT_PictureNonVisual newElement = (CT_PictureNonVisual) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				// Each child is passed itself and the tag name it reports through getTagName, so
				// the child chooses its own element name.
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_PictureNonVisual");
			System.err.println(e);
		}
	}
}
