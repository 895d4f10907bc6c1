/*
 * Serializes a single flag element: the start tag, an optional val attribute, any members, then
 * the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BooleanProperty extends OfficeElement
{
private static final long serialVersionUID = -1L;

    private List<OfficeElement>               members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }
    
    /**
     * Parsed from "true" at construction, so unless it is changed or nulled, the element carries
     * that value as its val attribute.
     */
    public Boolean  val=ITypeFormatter.BOOLEAN.parse("true");
    @Override
    public void serialize(OfficeElement self, XmlSerializer serializer,String tagName)
	{
		
		try {
			// The null check below reads this object's val, not e's, so callers pass the object
			// itself as self.
			CT_BooleanProperty e = (CT_BooleanProperty) self;

			serializer.startTag(null, tagName);

			// True is written as val="1" and false as val="0". Null writes the element without a val
			// attribute.
			if(val!=null)
			{
				serializer.attribute("", "val", val ? "1" : "0");
			}

			Iterator<OfficeElement> memIt1 = e.memberIterator();
			while(memIt1.hasNext())
			{
				OfficeElement mem = memIt1.next();
				mem.serialize(mem, serializer, mem.getTagName());
			}
			serializer.endTag(null, tagName);

		} catch (Exception ex) {
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_BooleanProperty");
			System.err.println(ex);
		}

	}

}
