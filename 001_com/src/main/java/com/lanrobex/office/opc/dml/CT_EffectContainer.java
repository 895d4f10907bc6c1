/*
 * Writes an effect container as a drawing-namespace element with a type attribute and an optional
 * name attribute, followed by its member elements in list order. Any serialization failure is
 * printed and then rethrown wrapped in a RuntimeException, so the caller sees the error.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Effect container. type defaults to the parsed "sib" and is always written, while name has no
 * default and is written only when set.
 */
public class CT_EffectContainer extends OfficeElement
{
    private static final long serialVersionUID = -1L;

    /**
     * Children in insertion order, written after the attributes.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    // --- attribute ---

    public String type = ITypeFormatter.STRING.parse( "sib" ); //$NON-NLS-1$

    public String name;

    // --- children elements ---

    public CT_EffectReference effect;

    public CT_ColorReplaceEffect clrRepl;

    public CT_AlphaBiLevelEffect alphaBiLevel;

    public CT_BiLevelEffect biLevel;

    public CT_BlendEffect blend;

    public CT_BlurEffect blur;

    public CT_ColorChangeEffect clrChange;

    public CT_TintEffect tint;

    public CT_AlphaInverseEffect alphaInv;

    public CT_AlphaModulateEffect alphaMod;

    public CT_AlphaModulateFixedEffect alphaModFix;

    public CT_AlphaOutsetEffect alphaOutset;

    public CT_AlphaCeilingEffect alphaCeiling;

    public CT_AlphaFloorEffect alphaFloor;

    public CT_AlphaReplaceEffect alphaRepl;

    public CT_FillEffect fill;

    public CT_FillOverlayEffect fillOverlay;

    public CT_GlowEffect glow;

    public CT_GrayscaleEffect grayscl;

    public CT_HSLEffect hsl;

    public CT_InnerShadowEffect innerShdw;

    public CT_LuminanceEffect lum;

    public CT_OuterShadowEffect outerShdw;

    public CT_PresetShadowEffect prstShdw;

    public CT_ReflectionEffect reflection;

    public CT_RelativeOffsetEffect relOff;

    public CT_SoftEdgesEffect softEdge;

    public CT_TransformEffect xfrm;

    /**
     * A container can hold another container of the same class, so containers can nest.
     */
    public CT_EffectContainer cont;

    public CT_DuotoneEffect duotone;

    public String effectContainerType;

    @Override
    public void serialize( OfficeElement o, XmlSerializer xs, String contextName )
    {
        try
        {
            CT_EffectContainer tmp = (CT_EffectContainer)o;

            xs.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main", contextName ); //$NON-NLS-1$

            // type starts from the string formatter's parse of "sib" and is written without a null
            // check, so it must stay non-null.
            xs.attribute( "", "type", tmp.type.toString() ); //$NON-NLS-1$
            // name is optional and written only when set.
            if ( tmp.name != null )
                xs.attribute( "", "name", tmp.name.toString() ); //$NON-NLS-1$
            // Each member is written with its own tag name. A CT_EffectContainer in the list
            // recurses through this same method, and its failure propagates up as well.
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
            System.err.println( "CT_EffectContainer" ); //$NON-NLS-1$
            System.err.println( e );
            // Wraps the exception so the failure propagates instead of being swallowed. The start
            // tag and some content may already have been written when it is thrown.
            throw new RuntimeException(e);
        }
    }

}
