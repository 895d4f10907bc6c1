/*
 * Serializes the extended-properties root element: the start tag, a default namespace declaration
 * and a vt prefix declaration, every added member in insertion order, then the end tag. The
 * declarations are passed to the serializer as ordinary attributes with fixed URIs, so they appear
 * on this element exactly as written.
 */
package com.lanrobex.office.opc.officeDocument.extendedProperties;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Properties extends OfficeElement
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
    			CT_Properties e = (CT_Properties) self;

    			serializer.startTag("", tagName);

    			// These two attributes must come after startTag and before any member is written,
    			// because the serializer only accepts attributes while the start tag is still
    			// open.
    			serializer.attribute("", "xmlns", "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
    			serializer.attribute("", "xmlns:vt", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
    			Iterator<OfficeElement> memIt1 = e.memberIterator();
    			while(memIt1.hasNext())
    			{
    				OfficeElement mem = memIt1.next();
    				mem.serialize(mem, serializer, mem.getTagName());
    			}
    			serializer.endTag("", tagName);

    		} catch (Exception ex) {
    			// Errors are printed to standard error and swallowed.
    			System.err.println("CT_Properties");
    			System.err.println(ex);
    		}

    	}

}
