/*
 * Writes a list of connection sites as a drawing-namespace element whose body is the member list,
 * each entry under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ConnectionSiteList extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- space holder of children elements ---

    public List<CT_ConnectionSite> cxn = new ArrayList<CT_ConnectionSite>();

    /**
     * Child elements come from the members list in insertion order. Each child is handed itself as
     * the object to write.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_ConnectionSiteList tmp = (CT_ConnectionSiteList)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // An empty list yields an element with no children.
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
            // The failure is printed and swallowed, and the end tag is not written.
            System.err.println( "CT_ConnectionSiteList" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
