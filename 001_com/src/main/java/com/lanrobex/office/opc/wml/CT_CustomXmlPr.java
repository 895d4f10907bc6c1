/*
 * Writes an element that holds only child elements and no attributes of its own. serialize writes
 * the start tag, then each member through its own serialize and tag name in insertion order, then
 * the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

@javax.annotation.concurrent.NotThreadSafe
public class CT_CustomXmlPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void addMember(OfficeElement e) {

		members.add(e);
	}
	
	/**
	 * A null child is not accepted.
	 */
	public boolean canContainPrChild(OfficeElement child){
		// Only CT_String and CT_Attr instances or their subclasses pass; null gives false.
		return CT_String.class.isInstance(child)||
			   CT_Attr.class.isInstance(child);
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName){
		try{
			CT_CustomXmlPr el = (CT_CustomXmlPr)e;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
				OfficeElement element = iter.next();
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex){
			// Errors are printed and swallowed, so callers get no signal of a failed write.
			System.err.println("CT_CustomXmlPr");
			System.err.println(ex);
		}
		
		}
}
