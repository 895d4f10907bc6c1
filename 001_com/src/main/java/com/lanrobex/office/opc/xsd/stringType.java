/*
 * Writes one element with no namespace whose text content is this object's unnamed field, escaped
 * by the serializer. Unlike the VML element classes, a failure is printed and then rethrown as a
 * RuntimeException, so callers see it.
 */
package com.lanrobex.office.opc.xsd;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

public class stringType extends OfficeElement 
{

	private static final long serialVersionUID = -1L;
	public String unnamed;
	public String attr;
	private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement>();
	   
	


	@Override
	public void serialize(OfficeElement element, XmlSerializer xmlSerializer, String tag)
	{
		try
		{

			stringType t=(stringType) element;
			xmlSerializer.startTag(null, tag);

			xmlSerializer.text(unnamed);
	 		xmlSerializer.endTag(null, tag);

		}
		catch(Exception e)
		{
			System.err.println("stringType");
			System.err.println(e);
			throw new RuntimeException(e);
		}



	}

}
