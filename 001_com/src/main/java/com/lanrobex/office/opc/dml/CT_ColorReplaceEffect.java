package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Color replacement effect with a group of six color fields. serialize ignores these fields and
 * writes whatever members holds.
 */
public class CT_ColorReplaceEffect extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- <group> ---
    public CT_SRgbColor srgbClr;

    public CT_SchemeColor schemeClr;

    public CT_SystemColor sysClr;

    public CT_HslColor hslClr;

    public CT_PresetColor prstClr;

    public CT_ScRgbColor scrgbClr;

    // --- </group> ---

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_ColorReplaceEffect tmp = (CT_ColorReplaceEffect)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // An empty members list gives an empty element. Otherwise entries are written in
            // insertion order.
            Iterator<OfficeElement> iterator = tmp.memberIterator();
            while ( iterator.hasNext() )
            {
                OfficeElement current = iterator.next();
                current.serialize( current, xs, current.getTagName() );
            }

            xs.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$
        }
        catch ( Exception e )
        {
            // Any failure, including one from a child, is printed here and the method returns
            // normally.
            System.err.println( "CT_ColorReplaceEffect" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
