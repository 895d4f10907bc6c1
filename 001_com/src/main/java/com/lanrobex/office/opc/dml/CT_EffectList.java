package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Effect list with one field per effect kind. serialize writes members in insertion order, or the
 * set fields in schema order when members is empty.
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

            // Duplicate effects of one kind in members are all written. An empty members list
            // writes the set effect fields in schema order.
            Iterator<OfficeElement> iterator = tmp.memberIterator();
            while ( iterator.hasNext() )
            {
                OfficeElement current = (OfficeElement)iterator.next();
                current.serialize( current, xs, current.getTagName() );
            }
            if ( tmp.members.isEmpty() )
            {
                writeEffect( tmp.blur, xs, "blur" ); //$NON-NLS-1$
                writeEffect( tmp.fillOverlay, xs, "fillOverlay" ); //$NON-NLS-1$
                writeEffect( tmp.glow, xs, "glow" ); //$NON-NLS-1$
                writeEffect( tmp.innerShdw, xs, "innerShdw" ); //$NON-NLS-1$
                writeEffect( tmp.outerShdw, xs, "outerShdw" ); //$NON-NLS-1$
                writeEffect( tmp.prstShdw, xs, "prstShdw" ); //$NON-NLS-1$
                writeEffect( tmp.reflection, xs, "reflection" ); //$NON-NLS-1$
                writeEffect( tmp.softEdge, xs, "softEdge" ); //$NON-NLS-1$
            }

            xs.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$
        }
        catch ( Exception e )
        {
            System.err.println( "CT_EffectList" ); //$NON-NLS-1$
            System.err.println( e );
            return;
        }
    }

    private static void writeEffect( OfficeElement e, XmlSerializer xs, String name )
    {
        if ( e != null )
        {
            e.serialize( e, xs, name );
        }
    }

}
