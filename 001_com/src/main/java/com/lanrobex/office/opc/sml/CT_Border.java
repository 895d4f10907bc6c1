/*
 * Serializes a border element with three optional flags, then its child elements, then the end
 * tag. An attribute is written only when it differs from its default: a diagonal flag only when
 * true, as "1", and outline only when false, as "0". Members follow in the order addMember added
 * them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Border extends OfficeElement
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
    public Boolean  diagonalUp;
    public Boolean  diagonalDown;
    /**
     * Defaults to the value parsed from "true"; since serialize writes outline only when false,
     * this default produces no attribute.
     */
    public Boolean  outline= ITypeFormatter.BOOLEAN.parse("true");
    
    /**
     * Writes the diagonal flags and outline, then the members. Failures print a stack trace and are not passed
     * to the caller.
     */
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			CT_Border e = (CT_Border) self;

			serializer.startTag(null, tagName);

	        // A null diagonal flag is treated like false and writes nothing; the null test must
	        // come first because unboxing null would throw.
	        if(diagonalUp!=null&&e.diagonalUp)
	        {        serializer.attribute("", "diagonalUp", "1");  }
	        if(diagonalDown!=null&&e.diagonalDown)
	        {        serializer.attribute("", "diagonalDown", "1"); }
	        // For example, outline set to false writes outline="0", while true or null writes
	        // nothing.
	        if(e.outline!=null&&!e.outline)
	        {        serializer.attribute("", "outline", "0"); }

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
