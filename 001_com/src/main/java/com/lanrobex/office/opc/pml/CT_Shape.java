/*
 * Builds a shape element with one flag attribute and an ordered list of children such as
 * non-visual properties, shape properties, style and text body. serialize opens the PresentationML
 * tag, writes the useBgFill attribute, then lets each child write itself in insertion order before
 * closing the tag. isAllowedChild is a standalone type test that addMember does not call.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/** Shape element. Writes the background fill flag as an attribute, followed by the shape's non-visual
 * properties, shape properties, style, text body and extension list, in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_Shape extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Parsed from "false", so by default the output carries useBgFill="false"; setting the field
	 * to null makes serialize fail at the attribute call.
	 */
	public @Nullable Boolean useBgFill = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Five types are accepted. Two of them come from the drawing package, and the extension list
	 * here is the modify kind; null gives false.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_ShapeNonVisual.class.isInstance(element))
			return true;
		if(CT_ShapeProperties.class.isInstance(element))
			return true;
		if(CT_ShapeStyle.class.isInstance(element))
			return true;
		if(CT_TextBody.class.isInstance(element))
			return true;
		if(CT_ExtensionListModify.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_Shape newElement = (CT_Shape) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// The attribute must be written before the children, because the XmlPull
				// serializer allows attributes only directly after startTag.
				res.attribute("","useBgFill",newElement.useBgFill.toString());
			Iterator<OfficeElement> it = newElement.memberIterator();
			// The children's order in the output is the order of the addMember calls; a child of
			// the wrong kind is still written if it was added.
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_Shape");
			System.err.println(e);
		}
	}
}
