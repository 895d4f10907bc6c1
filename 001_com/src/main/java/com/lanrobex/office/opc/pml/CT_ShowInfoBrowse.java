/*
 * Holds the browse-mode setting of a slide show as one Boolean written as a PresentationML
 * attribute. serialize writes the start tag, the showScrollbar attribute, any members, and the end
 * tag. isAllowedChild rejects every element, but addMember does not consult it, so serialize still
 * writes whatever was added.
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

/** Browse mode settings of a slide show. Writes the scrollbar flag as an attribute in the PresentationML
 * namespace; no child elements are allowed.
 */
@NotThreadSafe 
public class CT_ShowInfoBrowse extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Parsed from "true", so the default output is showScrollbar="true".
	 */
	public @Nullable Boolean showScrollbar = ITypeFormatter.BOOLEAN.parse("true");

	/**
	 * Returns false for every non-null element; for null, the getClass call throws
	 * NullPointerException before the return.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_ShowInfoBrowse newElement = (CT_ShowInfoBrowse) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				res.attribute("","showScrollbar",newElement.showScrollbar.toString());
			// This loop is not filtered by isAllowedChild, so anything stored through addMember is
			// written after the attribute.
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_ShowInfoBrowse");
			System.err.println(e);
		}
	}
}
