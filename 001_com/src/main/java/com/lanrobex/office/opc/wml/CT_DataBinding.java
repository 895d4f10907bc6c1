/*
 * Writes an element with required xpath and storeItemID attributes and an optional prefixMappings
 * attribute. serialize writes the start tag, the attributes that are set, any members, and the end
 * tag, and it reports failures by rethrowing them.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

@javax.annotation.concurrent.NotThreadSafe
public class CT_DataBinding extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nullable
    public String prefixMappings;
	@javax.annotation.Nonnull
    public String xpath;
	@javax.annotation.Nonnull
    public String storeItemID;
	/**
	 * Children added here are never checked against canContainChild, which returns false for every
	 * non-null child.
	 */
	@javax.annotation.Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void addMember(OfficeElement e) {

		members.add(e);
	}
	
	public boolean canContainChild(OfficeElement child){
		// fails on null, no child is allowed
		child.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName){
		try{
			// A wrong argument type throws ClassCastException, which is caught, printed and rethrown.
			CT_DataBinding el = (CT_DataBinding)e;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// xpath and storeItemID must be set; prefixMappings is written only when set.
			if (el.prefixMappings != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "prefixMappings", el.prefixMappings.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xpath", el.xpath.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "storeItemID", el.storeItemID.toString());
			// Anything added through addMember is written here, even though canContainChild admits
			// no child.
			for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
				OfficeElement element = iter.next();
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex){
			// Errors are printed and rethrown.
			System.err.println("CT_DataBinding");
			System.err.println(ex);
			// Wrapping in RuntimeException lets checked exceptions, such as the serializer's
			// IOException, leave a method that declares none.
			throw new RuntimeException(ex);
		}
		
		}
}
