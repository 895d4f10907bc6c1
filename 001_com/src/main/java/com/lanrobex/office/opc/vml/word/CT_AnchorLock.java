/*
 * Writes an attribute-free element in the Word VML namespace. The serializer is flushed first,
 * then each child element serializes itself under its own tag name before the end tag closes the
 * element. A failed cast or write is printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class CT_AnchorLock extends OfficeElement 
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

			CT_AnchorLock t=(CT_AnchorLock) element;
			xmlSerializer.flush();
			 xmlSerializer.startTag("urn:schemas-microsoft-com:office:word", tag);
			{
				// Each child picks its own tag through getTagName, so the caller's tag names only
				// this element.
				for (java.util.Iterator iterator = t.memberIterator(); iterator.hasNext();)
			    {
					OfficeElement o = (OfficeElement) iterator.next();
					o.serialize(o, xmlSerializer, o.getTagName());
			    }
			}
	 		xmlSerializer.endTag("urn:schemas-microsoft-com:office:word", tag);

		}
		catch(Exception e)
		{
			System.err.println("CT_AnchorLock");
			System.err.println(e);
		}



	}

}
