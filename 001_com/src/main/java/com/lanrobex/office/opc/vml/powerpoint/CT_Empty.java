/*
 * Writes an attribute-free element in the PowerPoint VML namespace, letting each child element
 * serialize itself under its own tag name between the start and end tags. Exceptions are printed
 * to standard error and not rethrown.
 */
package com.lanrobex.office.opc.vml.powerpoint;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class CT_Empty extends OfficeElement 
{

	private static final long serialVersionUID = -1L;
	private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement>();
	   
	public java.util.Iterator<OfficeElement> memberIterator()
	{
	    return (members.iterator());
	}


	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerializer, String tag)
	{
		try
		{

			// Children come from the passed element, not from this object, and an argument that is
			// not a CT_Empty makes the cast throw into the catch below.
			CT_Empty t=(CT_Empty) element;
			xmlSerializer.startTag("urn:schemas-microsoft-com:office:powerpoint", tag);
			{
				for (java.util.Iterator iterator = t.memberIterator(); iterator.hasNext();)
			    {
					OfficeElement o = (OfficeElement) iterator.next();
					o.serialize(o, xmlSerializer, o.getTagName());
			    }
			}
	 		xmlSerializer.endTag("urn:schemas-microsoft-com:office:powerpoint", tag);

		}
		catch(Exception e)
		{
			System.err.println("CT_Empty");
			System.err.println(e);
		}



	}

}
