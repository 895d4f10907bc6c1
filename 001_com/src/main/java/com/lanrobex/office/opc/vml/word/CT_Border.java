/*
 * Writes a Word VML border element in the Word namespace. The type, width and shadow fields become
 * attributes when they are set, followed by the serialized children and the end tag. Errors are
 * reported on standard error and swallowed.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class CT_Border extends OfficeElement 
{

	private static final long serialVersionUID = -1L;
	public String type;
	public java.math.BigInteger width;
	public String shadow;
	public String borderPosition;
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

			CT_Border t=(CT_Border) element;
			xmlSerializer.flush();
			 xmlSerializer.startTag("urn:schemas-microsoft-com:office:word", tag);
				// XmlSerializer requires attributes to come straight after startTag and before any
				// child output. A null field is left out rather than written empty.
				if(t.type!=null)
				 {
					 xmlSerializer.attribute("", "type", t.type.toString());
				 }
				if(t.width!=null)
				 {
					 // width is a BigInteger, so it is written as its decimal string; for example,
					 // 12 becomes "12".
					 xmlSerializer.attribute("", "width", t.width.toString());
				 }
				if(t.shadow!=null)
				 {
					 xmlSerializer.attribute("", "shadow", t.shadow.toString());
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
			System.err.println("CT_Border");
			System.err.println(e);
		}



	}

}
