/*
 * Writes a camera as a drawing-namespace element with prst, fov and zoom attributes, then any
 * member elements in list order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Camera extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public String prst;

    /**
     * prst and fov have no default, so both must be set before serialize, which writes all three
     * attributes unconditionally. A null one throws inside the try and is reported by the catch
     * after the start tag has already gone out.
     */
    public Integer fov;

    /**
     * The default comes from the string formatter's parse of the fixed text "100%".
     */
    public String zoom = ITypeFormatter.STRING.parse( "100%" ); //$NON-NLS-1$

    // --- children elements ---

    public CT_SphereCoords rot;

    /**
     * The object written is o cast to this class. Attributes must follow startTag before any child
     * content, which is why they precede the member loop.
     */
    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_Camera tmp = (CT_Camera)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            xs.attribute( "", "prst", tmp.prst.toString() ); //$NON-NLS-1$
            xs.attribute( "", "fov", tmp.fov.toString() ); //$NON-NLS-1$
            xs.attribute( "", "zoom", tmp.zoom.toString() ); //$NON-NLS-1$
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
            // The class name is printed before the exception so the log shows which element
            // failed.
            System.err.println( "CT_Camera" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
