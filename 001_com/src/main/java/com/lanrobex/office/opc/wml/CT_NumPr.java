/*
 * Builds a numbering-properties element in the WordprocessingML main namespace that carries no
 * attributes of its own, only child elements. serialize opens the tag, delegates to each stored
 * child's serialize in insertion order, and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members= new LinkedList<OfficeElement>();

	 public Iterator<OfficeElement>membersIterator(){
	 return members.iterator();
	 }

	 public void addMember(OfficeElement element){
	 members.add(element);
 }

	/**
	 * Accepts CT_DecimalNumber, CT_TrackChange and CT_TrackChangeNumbering instances, subclasses
	 * included; null matches none of them and returns false.
	 */
	public  boolean canContain(OfficeElement element){
	if(CT_DecimalNumber.class.isInstance(element))
	return true;
	if(CT_TrackChange.class.isInstance(element))
	return true;
	if(CT_DecimalNumber.class.isInstance(element))
	return true;
	if(CT_TrackChangeNumbering.class.isInstance(element))
	return true;
	else   return false;
}
	@Override
    public void serialize(OfficeElement aElement,
            XmlSerializer aSerializer, String aName) {
        try
        {
        	// aElement, not this, supplies the children, so passing a different CT_NumPr writes
        	// that object's members.
        	CT_NumPr m_NumPr = (CT_NumPr) aElement;
            aSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", aName);

            Iterator<OfficeElement> m_OfficeElements = m_NumPr.membersIterator();
            while(m_OfficeElements.hasNext())
            {
                OfficeElement office_element = m_OfficeElements.next();
                office_element.serialize(office_element, aSerializer,
                        office_element.getTagName());
            }
            aSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", aName);
        }
        catch (Exception e)
        {
            // An exception escaping a child's serialize stops the loop and is only printed here,
            // not rethrown.
            System.err.println("CT_NumPr");
            System.err.println(e);
        }
    }

}
