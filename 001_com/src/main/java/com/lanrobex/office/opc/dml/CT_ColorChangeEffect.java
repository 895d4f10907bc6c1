package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Color change effect. useA defaults to the parsed "true" and is always written as an attribute.
 */
public class CT_ColorChangeEffect extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public Boolean useA = ITypeFormatter.BOOLEAN.parse( "true" ); //$NON-NLS-1$

    // --- children elements ---

    public CT_Color clrFrom;

    public CT_Color clrTo;

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_ColorChangeEffect tmp = (CT_ColorChangeEffect)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            xs.attribute( "", "useA", tmp.useA.toString() ); //$NON-NLS-1$
            // clrFrom and clrTo are not read here. Both colors reach the output only through
            // members, so their order there decides which one is written first.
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
            System.err.println( "CT_ColorChangeEffect" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
