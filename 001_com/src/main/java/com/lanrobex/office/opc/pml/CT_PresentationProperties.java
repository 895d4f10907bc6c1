/*
 * Builds a presentation properties element with no attributes, just an ordered list of child
 * elements written inside one PresentationML tag. addMember appends without consulting
 * isAllowedChild, and serialize writes each child through its own serialize in insertion order.
 * The iterator from memberIterator is backed by the live list, so changing the list during
 * serialize would break the walk.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMRU;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/** Presentation properties element. Holds the HTML publishing, web, printing and show properties, the recently
 * used colors and the extension list, and writes them in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_PresentationProperties extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}

	public boolean isAllowedChild(OfficeElement element) {
		// Six child types are accepted, one of them the recently used colors type from the drawing
		// package; the test is instanceof-style, so subclasses pass and null fails.
		if(CT_HtmlPublishProperties.class.isInstance(element))
			return true;
		if(CT_WebProperties.class.isInstance(element))
			return true;
		if(CT_PrintProperties.class.isInstance(element))
			return true;
		if(CT_ShowProperties.class.isInstance(element))
			return true;
		if(CT_ColorMRU.class.isInstance(element))
			return true;
		if(CT_ExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			// The cast fails for an argument of another class, and the resulting exception is
			// caught below and printed rather than passed to the caller.
			CT_PresentationProperties newElement = (CT_PresentationProperties) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
			Iterator<OfficeElement> it = newElement.memberIterator();
			// An empty member list still produces an element with a start and end tag and no
			// content.
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			System.err.println("CT_PresentationProperties");
			System.err.println(e);
		}
	}
}
