/*
 * Serializes an authors list: the start tag named by the caller, each added member in insertion
 * order, then the end tag. Each member writes itself under its own reported tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Authors extends OfficeElement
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
    			// The cast ties self to this class; a mismatched type is caught and printed, and
    			// nothing is rethrown.
    			CT_Authors e = (CT_Authors) self;

    			serializer.startTag("", tagName);

    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			System.err.println("CT_Authors");
    			System.err.println(ex);
    		}

    	}

}
