/*
 * Writes a PowerPoint VML element with an optional id attribute, then each child element under its
 * own tag name, then the closing tag. Exceptions are printed to standard error and swallowed,
 * including a failed cast of the passed element, so the caller carries on.
 */
package com.lanrobex.office.opc.vml.powerpoint;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class CT_Rel extends OfficeElement 
{

	private static final long serialVersionUID = -1L;
	public String id;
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

			CT_Rel t=(CT_Rel) element;
			xmlSerializer.flush();
			 xmlSerializer.startTag("urn:schemas-microsoft-com:office:powerpoint", tag);
				// A null id leaves the attribute out, and the empty namespace string writes it
				// unprefixed.
				if(t.id!=null)
				 {
					 xmlSerializer.attribute("", "id", t.id.toString());
				 }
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
			System.err.println("CT_Rel");
			System.err.println(e);
		}



	}

}
