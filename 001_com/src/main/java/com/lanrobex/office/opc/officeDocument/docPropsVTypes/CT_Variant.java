/*
 * Serializes a container element: a start tag named by the caller, then each member in the order
 * addMember added it, then the end tag. Members are kept in a LinkedList that memberIterator reads
 * back, and each child serializes itself under the tag name it reports.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Variant extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }
    
    /**
     * Method for adding a new member
     * 
     * @param member
     *            The member to add
     */
    public void addMember(OfficeElement member)
    {

        members.add(member);

    }
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
    	{
    		
    		try {
    			// A self of any other type throws ClassCastException here, before any tag is
    			// started.
    			CT_Variant e = (CT_Variant) self;

    			serializer.startTag("", tagName);

    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			// Exceptions, including that cast failure, are printed to standard error and not
    			// rethrown, so the caller gets no signal.
    			System.err.println("CT_Variant");
    			System.err.println(ex);
    		}

    	}

}
