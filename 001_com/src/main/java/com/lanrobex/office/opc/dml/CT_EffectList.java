package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Effect list with one field per effect kind. serialize writes members in insertion order, then
 * the set fields in schema order.
 */
public class CT_EffectList extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- children elements ---

    public CT_BlurEffect blur;

    public CT_FillOverlayEffect fillOverlay;

    public CT_GlowEffect glow;

    public CT_InnerShadowEffect innerShdw;

    public CT_OuterShadowEffect outerShdw;

    public CT_PresetShadowEffect prstShdw;

    public CT_ReflectionEffect reflection;

    public CT_SoftEdgesEffect softEdge;

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_EffectList tmp = (CT_EffectList)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // Duplicate effects of one kind in members are all written, then the set effect fields
            // in schema order.
            Iterator<OfficeElement> iterator = tmp.memberIterator();
            while ( iterator.hasNext() )
            {
                OfficeElement current = iterator.next();
                current.serialize( current, xs, current.getTagName() );
            }
            serializeChild( tmp.blur, xs, "blur" ); //$NON-NLS-1$
            serializeChild( tmp.fillOverlay, xs, "fillOverlay" ); //$NON-NLS-1$
            serializeChild( tmp.glow, xs, "glow" ); //$NON-NLS-1$
            serializeChild( tmp.innerShdw, xs, "innerShdw" ); //$NON-NLS-1$
            serializeChild( tmp.outerShdw, xs, "outerShdw" ); //$NON-NLS-1$
            serializeChild( tmp.prstShdw, xs, "prstShdw" ); //$NON-NLS-1$
            serializeChild( tmp.reflection, xs, "reflection" ); //$NON-NLS-1$
            serializeChild( tmp.softEdge, xs, "softEdge" ); //$NON-NLS-1$

            xs.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$
        }
        catch ( Exception e )
        {
            System.err.println( "CT_EffectList" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

}
