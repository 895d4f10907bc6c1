/*
 * Writes a connection reference as a drawing-namespace element carrying id and idx attributes,
 * followed by member elements in list order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Connection extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public Long id;

    /**
     * id and idx have no defaults and serialize writes both unconditionally. They must be set
     * first, or toString throws and the catch reports it.
     */
    public Long idx;

    public String connectType;

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_Connection tmp = (CT_Connection)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // Values pass through Long.toString, so they appear as plain decimal digits, for
            // example 12 becomes "12".
            xs.attribute( "", "id", tmp.id.toString() ); //$NON-NLS-1$
            xs.attribute( "", "idx", tmp.idx.toString() ); //$NON-NLS-1$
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
            // The class name is printed first so the log identifies the failing element.
            System.err.println( "CT_Connection" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
