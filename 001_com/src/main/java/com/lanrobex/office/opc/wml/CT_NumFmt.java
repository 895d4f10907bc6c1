/*
 * Builds a number-format element in the WordprocessingML main namespace carrying val and format
 * attributes. serialize writes both attributes in that order and then any children stored through
 * addMember, even though canContain accepts no child types.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumFmt extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members= new LinkedList<OfficeElement>();

	 public Iterator<OfficeElement>membersIterator(){
	 return members.iterator();
	 }

	 public void addMember(OfficeElement element){
	 members.add(element);
 }

	/**
	 * Rejects every element; calling getClass first makes a null argument throw
	 * NullPointerException instead of returning false.
	 */
	public  boolean canContain(OfficeElement element){
	 // no child elements are accepted
	 element.getClass();
	 return false;
	 }
	/**
	 * Both val and format must be non-null before serialize, since each is dereferenced with
	 * toString to fill its attribute.
	 */
	public String val;
	public String format;
	@Override
    public void serialize(OfficeElement aElement,
            XmlSerializer aSerializer, String aName) {
        try
        {
        	CT_NumFmt m_NumFmt = (CT_NumFmt) aElement;
            aSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", aName);
			aSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",m_NumFmt.val.toString());
			aSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "format",m_NumFmt.format.toString());

            Iterator<OfficeElement> m_OfficeElements = m_NumFmt.membersIterator();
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
            // A null attribute ends up here: the exception is printed, not rethrown, and the
            // element is left unclosed.
            System.err.println("CT_NumFmt");
            System.err.println(e);
        }
    }

}
