/*
 * Serializes one border edge element: an optional style attribute, then any members in the order
 * addMember added them, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BorderPr extends OfficeElement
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
    /**
     * Defaults to text parsed from "none", which serialize treats as absent.
     */
    public String  style=ITypeFormatter.STRING.parse("none");
    
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			CT_BorderPr e = (CT_BorderPr) self;

			serializer.startTag(null, tagName);

	        // style is left out when it is null or exactly "none", so "thin" writes style="thin"
	        // while the default gives a bare element. The comparison is case sensitive, so "None"
	        // would be written.
	        if(style!=null&&!style.equals("none"))
	        {        serializer.attribute("", "style", e.style.toString());        }

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} catch (Exception ex) {
			// Errors are printed to standard error and swallowed.
			System.err.println("CT_BorderPr");
			System.err.println(ex);
		}

	}

}
