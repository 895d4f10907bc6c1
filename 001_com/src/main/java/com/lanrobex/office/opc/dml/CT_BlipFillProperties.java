/*
 * Holds a blip fill as two optional attributes and an ordered list of child elements, and writes
 * them as one XML element. addMember appends a child to the list and also stores it in the typed
 * field that matches its class. serialize writes only the attributes and the list, so a child
 * assigned straight to a field without addMember is not written.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BlipFillProperties extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    /**
     * Children in the order addMember received them. This list, not the typed fields, drives the
     * output.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public Boolean rotWithShape;

    public Long dpi;

    // --- children elements ---

    public CT_Blip blip;
    public CT_RelativeRect srcRect;

    // --- group ---

    public CT_TileInfoProperties tile;
    public CT_StretchInfoProperties stretch;

    // --- end group ---

    public void addMember( OfficeElement member )
    {
        members.add( member );
        // The checks run in this order and only the first match sets a field. A later member of
        // the same type replaces the field, but both members stay in the list. A member of none of
        // these types is kept in the list only.
        if ( CT_Blip.class.isInstance( member ) )
            this.blip = (CT_Blip)member;
        else if ( CT_RelativeRect.class.isInstance( member ) )
            this.srcRect = (CT_RelativeRect)member;
        else if ( CT_TileInfoProperties.class.isInstance( member ) )
            this.tile = (CT_TileInfoProperties)member;
        else if ( CT_StretchInfoProperties.class.isInstance( member ) )
            this.stretch = (CT_StretchInfoProperties)member;
    }

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_BlipFillProperties tmp = (CT_BlipFillProperties)o;

            // Uses the empty namespace, unlike the drawing-namespace tags written by the sibling
            // classes.
            xs.startTag( "", contextName ); //$NON-NLS-1$

            // Null attributes are left out rather than written.
            if ( tmp.rotWithShape != null )
                xs.attribute( "", "rotWithShape", tmp.rotWithShape.toString() ); //$NON-NLS-1$ //$NON-NLS-2$
            if ( tmp.dpi != null )
                xs.attribute( "", "dpi", tmp.dpi.toString() ); //$NON-NLS-1$ //$NON-NLS-2$

            // child elements are written in the order they were added
            Iterator<OfficeElement> iterator = tmp.memberIterator();
            while ( iterator.hasNext() )
            {
                OfficeElement current = iterator.next();
                current.serialize( current, xs, current.getTagName() );
            }

            xs.endTag( "", contextName ); //$NON-NLS-1$
        }
        catch ( Exception e )
        {
            // Any failure, including casting o to the wrong class, is printed and swallowed. The
            // method then returns without writing the end tag.
            System.err.println( "CT_BlipFillProperties" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
