/*
 * Writes connector locking flags as a drawing-namespace element with ten boolean attributes,
 * followed by member elements in list order. Every flag starts from the boolean formatter's parse
 * of "false", and serialize writes all ten. The output therefore always carries the full set,
 * whether or not a flag was changed.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ConnectorLocking extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public Boolean noGrp = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    /**
     * Each flag shares this default and is independent of the others. Setting any flag to null
     * makes its toString throw during serialize.
     */
    public Boolean noSelect = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noRot = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noMove = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noResize = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noEditPoints = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noAdjustHandles = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noChangeArrowheads = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    public Boolean noChangeShapeType = ITypeFormatter.BOOLEAN.parse( "false" ); //$NON-NLS-1$

    // --- children elements ---

    public CT_OfficeArtExtensionList extLst;

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_ConnectorLocking tmp = (CT_ConnectorLocking)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // Attributes are written in declaration order. An XmlSerializer accepts them only
            // after startTag and before any child content, so they must stay ahead of the member
            // loop.
            xs.attribute( "", "noGrp", tmp.noGrp.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noSelect", tmp.noSelect.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noRot", tmp.noRot.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noChangeAspect", tmp.noChangeAspect.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noMove", tmp.noMove.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noResize", tmp.noResize.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noEditPoints", tmp.noEditPoints.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noAdjustHandles", tmp.noAdjustHandles.toString() ); //$NON-NLS-1$
            xs.attribute( "", "noChangeArrowheads", tmp.noChangeArrowheads.toString() ); //$NON-NLS-1$
            // Boolean.toString yields "true" or "false", so the XML holds those literal words.
            xs.attribute( "", "noChangeShapeType", tmp.noChangeShapeType.toString() ); //$NON-NLS-1$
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
            // The catch prints and returns. A failing flag therefore stops output after the start
            // tag and the earlier attributes, and no end tag is written.
            System.err.println( "CT_ConnectorLocking" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
