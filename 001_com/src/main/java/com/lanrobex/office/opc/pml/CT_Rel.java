/*
 * Holds a relationship id and an ordered list of child elements, and writes them out as a
 * PresentationML element: the id goes in an attribute in the relationships namespace, and each
 * child is written after it under the child's own tag name.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Rel extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Written as the id attribute, so it must be set before serialize runs.
	 */
	public String id;

	/**
	 * Keeps children in insertion order, which is the order serialize writes them.
	 */
	private List<OfficeElement> members;
	
	public CT_Rel()
	{
		members = new LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	public boolean accepts(OfficeElement member)
	{
		Class<?> memberClass = member.getClass();
		return false;
	}


    /* (non-Javadoc)
     * @see com.lanrobex.office.opc.OfficeElement#serialize(com.lanrobex.office.opc.OfficeElement, org.xmlpull.v1.XmlSerializer, java.lang.String)
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameString)
    {
        try
        {
            // Data comes from the element argument, not this, so it must be a CT_Rel; any other
            // type throws ClassCastException, which the catch below handles.
            CT_Rel me = (CT_Rel)element;
            s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeNameString);
            s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", me.id.toString());

            for(Iterator<OfficeElement> iter = me.getMembers(); iter.hasNext();)
            {
                OfficeElement elt = iter.next();
                // Each child writes itself between this element's start and end tags.
                elt.serialize(elt, s, elt.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeNameString);
        }
        catch (Exception e) 
        { 
            // Errors are printed to standard error and not passed back to the caller.
            System.err.println("CT_Rel");
            System.err.println(e);
        } 
    }

}
