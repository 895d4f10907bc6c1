/*
 * Serializes a container element that holds a variant vector: the start tag named by the caller,
 * each member in the order addMember added it, then the end tag. The element carries no attributes
 * of its own.
 */
package com.lanrobex.office.opc.officeDocument.extendedProperties;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_VectorVariant extends OfficeElement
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
    			// Only a CT_VectorVariant may be passed as self; another type fails this cast and
    			// is reported by the catch below.
    			CT_VectorVariant e = (CT_VectorVariant) self;

    			serializer.startTag("", tagName);

    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			// Failures go to standard error only and are not rethrown.
    			System.err.println("CT_VectorVariant");
    			System.err.println(ex);
    		}

    	}

}
