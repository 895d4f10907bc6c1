/*
 * Serializes the book views container: the start tag named by the caller, each added view in
 * insertion order, then the end tag. The element has no attributes; it only wraps its members.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BookViews extends OfficeElement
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
    			// A self that is not a CT_BookViews fails this cast and is reported by the catch
    			// below.
    			CT_BookViews e = (CT_BookViews) self;

    			serializer.startTag(null, tagName);

    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag(null, tagName);

    		} catch (Exception ex) {
    			// Errors are printed to standard error and swallowed.
    			System.err.println("CT_BookViews");
    			System.err.println(ex);
    		}

    	}

}
