/*
 * Writes a custom geometry as a drawing-namespace element whose children come from the member
 * list, each written under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CustomGeometry2D extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    /**
     * Children in insertion order. serialize emits them exactly in this order, with no reordering
     * by type.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- children elements ---

    public CT_GeomGuideList avLst;

    public CT_GeomGuideList gdLst;

    public CT_ConnectionSiteList cxnLst;

    public CT_GeomRect rect;

    public CT_Path2DList pathLst;

    // --- space holder of children elements ---

    public List<CT_AdjustHandleList> ahLst = new ArrayList<CT_AdjustHandleList>();

    /**
     * Casts o to this class and writes it. The instance the method is called on is not read.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_CustomGeometry2D tmp = (CT_CustomGeometry2D)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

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
            // The failure is printed with the class name and swallowed.
            System.err.println( "CT_CustomGeometry2D" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
