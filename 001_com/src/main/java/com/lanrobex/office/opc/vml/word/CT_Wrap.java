/*
 * Writes a Word VML wrap element. It adds type, side, anchorx and anchory as unprefixed attributes
 * for whichever fields are non-null, then each child under its own tag name, then the end tag. The
 * serializer is flushed before the start tag, and any exception is printed to standard error and
 * not passed on.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class CT_Wrap extends OfficeElement 
{

	private static final long serialVersionUID = -1L;
	public String type;
	public String side;
	public String anchorx;
	public String anchory;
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

			CT_Wrap t=(CT_Wrap) element;
			xmlSerializer.flush();
			 xmlSerializer.startTag("urn:schemas-microsoft-com:office:word", tag);
				// Attributes appear in the order of these checks. All four must be written before
				// the child loop begins the element content.
				if(t.type!=null)
				 {
					 xmlSerializer.attribute("", "type", t.type.toString());
				 }
				if(t.side!=null)
				 {
					 xmlSerializer.attribute("", "side", t.side.toString());
				 }
				if(t.anchorx!=null)
				 {
					 xmlSerializer.attribute("", "anchorx", t.anchorx.toString());
				 }
				if(t.anchory!=null)
				 {
					 xmlSerializer.attribute("", "anchory", t.anchory.toString());
				 }
			{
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
			System.err.println("CT_Wrap");
			System.err.println(e);
		}



	}

}
