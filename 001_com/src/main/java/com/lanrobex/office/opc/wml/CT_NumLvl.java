/*
 * Builds a numbering-level element in the WordprocessingML main namespace from an ilvl attribute
 * and an ordered list of child elements. serialize emits the ilvl attribute, then each child
 * through that child's own serialize with its getTagName value, then the closing tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumLvl extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members= new LinkedList<OfficeElement>();

	 public Iterator<OfficeElement>membersIterator(){
	 return members.iterator();
	 }

	 public void addMember(OfficeElement element){
	 members.add(element);
 }

	/**
	 * Accepts CT_Lvl or CT_DecimalNumber instances, subclasses included; any other type, and null,
	 * yields false.
	 */
	public  boolean canContain(OfficeElement element){
	if(CT_Lvl.class.isInstance(element))
	return true;
	if(CT_DecimalNumber.class.isInstance(element))
	return true;
	else   return false;
}
	 /**
	  * Written with BigInteger.toString, so a value of 2 becomes ilvl="2"; it must be set before
	  * serialize is called.
	  */
	 public BigInteger ilvl;
	@Override
    public void serialize(OfficeElement aElement,
            XmlSerializer aSerializer, String aName) {
        try
        {
        	CT_NumLvl m_NumLvl = (CT_NumLvl) aElement;
            aSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", aName);
			aSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl",m_NumLvl.ilvl.toString());

            // Children are written in insertion order, because members is a LinkedList that
            // addMember appends to.
            Iterator<OfficeElement> m_OfficeElements = m_NumLvl.membersIterator();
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
            System.err.println("CT_NumLvl");
            System.err.println(e);
        }
    }

}
