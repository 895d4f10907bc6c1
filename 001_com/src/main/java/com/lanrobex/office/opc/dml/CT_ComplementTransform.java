/*
 * Writes a complement transform as a drawing-namespace element with no attributes, containing only
 * the elements of its member list.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ComplementTransform extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    /**
     * The object written is o cast to this class, not the instance the method is called on.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_ComplementTransform tmp = (CT_ComplementTransform)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // With an empty list this produces just a start tag and an end tag named by
            // contextName.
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
            // Failures are printed with the class name and swallowed.
            System.err.println( "CT_ComplementTransform" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
