/*
 * Serializes a worksheet cell element: reference, style, type and metadata index attributes from
 * public fields, then child members in insertion order, then the end tag. A value or formula is
 * written only as a member, through addMember.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Cell extends OfficeElement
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
    public String  r;
    /**
     * s, t, cm and vm start non-null from their parsed defaults, and serialize checks them only
     * for null, so a fresh cell writes all four with their default values.
     */
    public Long  s=ITypeFormatter.LONG.parse("0");
    public String  t= ITypeFormatter.STRING.parse("n");
    public Long  cm= ITypeFormatter.LONG.parse("0");  
    public Long  vm= ITypeFormatter.LONG.parse("0");  
    /**
     * ph is written only when true, as "1"; false and null both omit it.
     */
    public Boolean  ph=ITypeFormatter.BOOLEAN.parse("false");
    
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			CT_Cell e = (CT_Cell) self;

			serializer.startTag(null, tagName);

	        // r is the only attribute with no default, so it is left out until it is set.
	        if(r!=null)
	        {        serializer.attribute("", "r", e.r.toString());   }
	        if(s!=null)
	        {        serializer.attribute("", "s", e.s.toString());   }
	        if(t!=null)
	        {        serializer.attribute("", "t", e.t.toString());   }
	        if(cm!=null)
	        {serializer.attribute("", "cm", e.cm.toString());  }
	        if(vm!=null)
	        {serializer.attribute("", "vm", e.vm.toString());  }
	        if(ph!=null&&ph==true)
	        {serializer.attribute("", "ph", "1");  }

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} 
		catch (Exception ex) {
			// Exceptions print a stack trace and are not rethrown, so the caller cannot tell that
			// the cell failed.
			ex.printStackTrace();
			 

		}

	}

}
