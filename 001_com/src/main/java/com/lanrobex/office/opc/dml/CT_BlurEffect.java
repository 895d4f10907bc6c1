/*
 * Writes a blur effect as a drawing-namespace XML element with its rad and grow attributes,
 * followed by the elements of its member list in list order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_BlurEffect extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public Long rad = ITypeFormatter.LONG.parse( "0" ); //$NON-NLS-1$

    /**
     * rad and grow both start from values the shared formatters parse from fixed strings, so they
     * are non-null unless reassigned. serialize relies on this because it writes both
     * unconditionally.
     */
    public Boolean grow = ITypeFormatter.BOOLEAN.parse( "true" ); //$NON-NLS-1$    

    /**
     * Casts o, not this, so the instance passed in is the one written. Each child is written under
     * its own tag name.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_BlurEffect tmp = (CT_BlurEffect)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            xs.attribute( "", "rad", tmp.rad.toString() ); //$NON-NLS-1$
            xs.attribute( "", "grow", tmp.grow.toString() ); //$NON-NLS-1$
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
            // Errors go to standard error and the method returns normally, so the caller gets no
            // sign of the failure.
            System.err.println( "CT_BlurEffect" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
