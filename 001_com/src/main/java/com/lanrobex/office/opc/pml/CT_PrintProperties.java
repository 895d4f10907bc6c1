/*
 * Builds a printing properties element that writes five attributes and then its children inside
 * one PresentationML tag. The attribute values come from public fields with parsed defaults and
 * are written unconditionally in a fixed order. Children added through addMember follow in
 * insertion order, and an exception at any point is printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/** Printing properties element. Writes what to print, the color mode and the hidden slide, scaling and framing
 * flags as attributes, followed by its extension list, in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_PrintProperties extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Both string defaults are parsed from text and written back verbatim through toString; the
	 * values are not checked against any allowed set.
	 */
	public @Nullable String prnWhat = ITypeFormatter.STRING.parse("slides");
	public @Nullable String clrMode = ITypeFormatter.STRING.parse("clr");
	/**
	 * The three flags default to false and appear in the output as "false" unless they are
	 * reassigned.
	 */
	public @Nullable Boolean hiddenSlides = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean scaleToFitPaper = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean frameSlides = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Only an extension list qualifies; null and all other types give false. addMember does not
	 * call this check.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_ExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_PrintProperties newElement = (CT_PrintProperties) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// The five attributes must come before the child loop, because the XmlPull
				// serializer rejects attributes once content has started; a null field makes
				// toString throw here, after startTag.
				res.attribute("","prnWhat",newElement.prnWhat.toString());
				res.attribute("","clrMode",newElement.clrMode.toString());
				res.attribute("","hiddenSlides",newElement.hiddenSlides.toString());
				res.attribute("","scaleToFitPaper",newElement.scaleToFitPaper.toString());
				res.attribute("","frameSlides",newElement.frameSlides.toString());
			// Children follow the attributes in insertion order, and an empty list yields an
			// element that holds only attributes.
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			// The class name goes to standard error first, so the next line's exception text can
			// be traced to this element.
			System.err.println("CT_PrintProperties");
			System.err.println(e);
		}
	}
}
