/*
 * Builds a numbering-instance element in the WordprocessingML main namespace from a numId
 * attribute and an ordered list of child elements. serialize writes the start tag and numId, then
 * asks each child to serialize itself under its own tag name, then closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Num extends OfficeElement {

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members= new LinkedList<OfficeElement>();

	 public Iterator<OfficeElement>membersIterator(){
	 return members.iterator();
	 }

	 public void addMember(OfficeElement element){
	 members.add(element);
 }

	/**
	 * Accepts CT_NumLvl or CT_DecimalNumber instances, subclasses included; addMember does not
	 * consult this check.
	 */
	public  boolean canContain(OfficeElement element){
	if(CT_NumLvl.class.isInstance(element))
	return true;
	if(CT_DecimalNumber.class.isInstance(element))
	return true;
	else   return false;
}
	 public BigInteger numId;
	@Override
    public void serialize(OfficeElement aElement,
            XmlSerializer aSerializer, String aName) {
        try
        {
        	CT_Num m_Num = (CT_Num) aElement;
            aSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", aName);
			// Attributes must be written right after startTag and before any child, because
			// XmlSerializer only accepts them while the start tag is still open.
			aSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId",m_Num.numId.toString());

            Iterator<OfficeElement> m_OfficeElements = m_Num.membersIterator();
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
            // Failures, such as a NullPointerException from an unset numId, are only printed here
            // and never rethrown, so output may stop mid-element.
            System.err.println("CT_Num");
            System.err.println(e);
        }
    }

}
