/*
 * Writes a dash stop list as a drawing-namespace element containing member elements and then the
 * dash stops held in ds.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Dash stop list. The stops in ds are written, in list order, after the members.
 */
public class CT_DashStopList extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- space holder of children elements ---

    public List<CT_DashStop> ds = new ArrayList<CT_DashStop>();

    /**
     * Casts o to this class. An error from any stop lands in the catch below, which ends output
     * without the end tag.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_DashStopList tmp = (CT_DashStopList)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            Iterator<OfficeElement> iterator = tmp.memberIterator();
            while ( iterator.hasNext() )
            {
                OfficeElement current = iterator.next();
                current.serialize( current, xs, current.getTagName() );
            }
            // Each stop is written under the fixed tag "ds" rather than its own getTagName, and is
            // passed itself as the object to write. ArrayList keeps insertion order.
            for ( CT_DashStop stop : tmp.ds )
                stop.serialize( stop, xs, "ds" );

            xs.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$
        }
        catch ( Exception e )
        {
            // The failure is printed and swallowed.
            System.err.println( "CT_DashStopList" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
