/*
 * Serializes a vector element: the start tag, baseType and size attributes, each member in
 * insertion order, then the end tag. Unlike the other containers here, a failure is printed and
 * then rethrown as a RuntimeException, so callers do see it.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Vector extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();
    public String  baseType;
    public Long  size;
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
    			CT_Vector e = (CT_Vector) self;

    			serializer.startTag("", tagName);

    			// Both attributes are written without a null check, so baseType and size must be
    			// set first; a null raises NullPointerException, which reaches the caller as the
    			// rethrown RuntimeException.
    			serializer.attribute("", "baseType", e.baseType.toString());
    			serializer.attribute("", "size", e.size.toString());
    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			System.err.println("CT_Vector");
    			System.err.println(ex);
    			throw new RuntimeException(ex);
    		}

    	}

}
