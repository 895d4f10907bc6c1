/*
 * Serializes a color replacement effect as one drawing-namespace element holding its color fields
 * followed by member elements.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Color replacement effect with a group of six color fields. The fields that are set are written,
 * then members in list order.
 */
public class CT_ColorReplaceEffect extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    /**
     * Backing list for memberIterator. serialize walks it after the color fields.
     */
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

            // The namespace is fixed, but the element name comes from the caller's contextName.
            // The same object can therefore be written under any tag the parent chooses.
            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // Fields go out in declaration order, srgbClr first and scrgbClr last, each with the
            // literal tag name passed here. If more than one is set, they are written in this
            // sequence.
            serializeChild( tmp.srgbClr, xs, "srgbClr" ); //$NON-NLS-1$
            serializeChild( tmp.schemeClr, xs, "schemeClr" ); //$NON-NLS-1$
            serializeChild( tmp.sysClr, xs, "sysClr" ); //$NON-NLS-1$
            serializeChild( tmp.hslClr, xs, "hslClr" ); //$NON-NLS-1$
            serializeChild( tmp.prstClr, xs, "prstClr" ); //$NON-NLS-1$
            serializeChild( tmp.scrgbClr, xs, "scrgbClr" ); //$NON-NLS-1$
            // members entries follow in insertion order.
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
            // Prints the class name and the error, then returns without the end tag.
            System.err.println( "CT_ColorReplaceEffect" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
