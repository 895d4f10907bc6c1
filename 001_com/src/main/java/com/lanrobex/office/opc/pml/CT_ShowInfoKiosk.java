/*
 * Holds the kiosk-mode setting of a slide show as one Long written as a PresentationML attribute.
 * serialize writes the start tag, the restart attribute, any members, and the end tag.
 * isAllowedChild refuses all elements, while addMember accepts anything, and the loop writes
 * whatever was added.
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

/** Kiosk mode settings of a slide show. Writes the restart interval as an attribute in the PresentationML
 * namespace; no child elements are allowed.
 */
@NotThreadSafe 
public class CT_ShowInfoKiosk extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Parsed from "300000" and written through Long.toString, so the default output is
	 * restart="300000"; a null value throws inside serialize.
	 */
	public @Nullable Long restart = ITypeFormatter.LONG.parse("300000");

	/**
	 * Any non-null element gives false; a null element makes getClass throw NullPointerException.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_ShowInfoKiosk newElement = (CT_ShowInfoKiosk) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// The attribute must come directly after startTag, before any child, because the
				// XmlPull serializer allows attributes only at that point.
				res.attribute("","restart",newElement.restart.toString());
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_ShowInfoKiosk");
			System.err.println(e);
		}
	}
}
