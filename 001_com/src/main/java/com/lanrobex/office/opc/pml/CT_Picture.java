/*
 * Builds a picture node as an ordered list of child elements and writes it as one PresentationML
 * element: the start tag, then each child in turn, then the end tag. Children enter only through
 * addMember and are emitted in that order. isAllowedChild is a separate type test that addMember
 * does not call. Writing recurses, because each child writes itself through its own serialize with
 * the same serializer.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/** Picture element. Holds the picture's non-visual properties, fill, shape properties, style and extension list
 * and writes them in the PresentationML namespace.
 */
@NotThreadSafe
public class CT_Picture extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}

	/**
	 * Accepts an element only if it is an instance of one of five types, subclasses included; null
	 * yields false because Class.isInstance(null) is false.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_PictureNonVisual.class.isInstance(element))
			return true;
		if(CT_BlipFillProperties.class.isInstance(element))
			return true;
		if(CT_ShapeProperties.class.isInstance(element))
			return true;
		if(CT_ShapeStyle.class.isInstance(element))
			return true;
		if(CT_ExtensionListModify.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_Picture newElement = (CT_Picture) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
			Iterator<OfficeElement> it = newElement.memberIterator();
			// Children are written in insertion order with no sorting, so the element order in the
			// output is exactly the order of the addMember calls.
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			// Any exception, such as a failed cast or a serializer error, is printed to standard
			// error and swallowed, so the caller gets no signal and the end tag may be missing.
			System.err.println("CT_Picture");
			System.err.println(e);
		}
	}
}
