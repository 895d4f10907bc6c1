/*
 * Writes a color element that wraps six possible color kinds plus any member elements, all under
 * the drawing namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Color choice wrapper. The color field that is set is written, then the members; colorType has
 * no effect on output.
 */
public class CT_Color extends OfficeElement
{
    
	private static final long serialVersionUID = -1L;

	private List< OfficeElement > members = new LinkedList< OfficeElement >();	
	/**
	 * Returns an iterator over the live list, in insertion order.
	 */
	public Iterator<OfficeElement> memberIterator()	{	return members.iterator();	}
		
	public CT_SRgbColor srgbClr;

	public CT_SchemeColor schemeClr;

	public CT_SystemColor sysClr;

	public CT_HslColor hslClr;

	public CT_PresetColor prstClr;

	public CT_ScRgbColor scrgbClr;
	
    public String colorType;
	
	@Override
	public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
	{
		try
		{
			CT_Color tmp = (CT_Color)o;
			xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName );
			// Color fields are written in this fixed order, which differs from their declaration
			// order: scrgbClr comes first and prstClr last. Each is given the literal tag name
			// passed here.
			serializeChild( tmp.scrgbClr, xs, "scrgbClr" );
			serializeChild( tmp.srgbClr, xs, "srgbClr" );
			serializeChild( tmp.hslClr, xs, "hslClr" );
			serializeChild( tmp.sysClr, xs, "sysClr" );
			serializeChild( tmp.schemeClr, xs, "schemeClr" );
			serializeChild( tmp.prstClr, xs, "prstClr" );
			Iterator<OfficeElement> iterator = tmp.memberIterator();
			while ( iterator.hasNext() )
			{
				OfficeElement current = iterator.next();
				// Members use their own tag names, so their output follows every color field.
				current.serialize( current, xs, current.getTagName() );
			}
			xs.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName );
		}
		catch ( Exception e )
		{
			// The failure is printed with the class name and swallowed. The end tag is not
			// written.
			System.err.println("CT_Color");
			System.err.println(e);
			return;
		}
	}
}
