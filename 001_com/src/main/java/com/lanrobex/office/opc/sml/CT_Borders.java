/*
 * Serializes a borders collection: the start tag with a count attribute, each border member in
 * insertion order, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Borders extends OfficeElement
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
     * count has no default, and nothing here ties it to the number of members added; it is written
     * exactly as given.
     */
    public Long  count;
    
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			CT_Borders e = (CT_Borders) self;

			serializer.startTag(null, tagName);

	        // Written without a null check, so count must be set before serialize; a null throws
	        // here, before any member is written, and the exception is only printed.
	        serializer.attribute("", "count", e.count.toString());       

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} 
		
		catch (Exception ex) {
			

			ex.printStackTrace();
		}

	}

}
