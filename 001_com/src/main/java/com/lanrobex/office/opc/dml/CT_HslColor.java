/*
 * Models a DrawingML HSL color as three base attributes plus an optional chain of typed color
 * transforms, each held in its own field. serialize writes the attributes, then children from the
 * members list, then each transform field. The transform fields go out in the fixed order of two
 * parallel arrays that pair each field with its element name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_HslColor extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Base hue attribute; unlike the child hue2 it has no default, so hue, sat and lum must all be
     * set before serialize, or toString throws and only the open tag is written.
     */
    public Integer hue;

    public String sat;

    public String lum;

    public CT_PositiveFixedPercentage tint;

    public CT_PositiveFixedPercentage shade;

    public CT_ComplementTransform comp;

    public CT_InverseTransform inv;

    public CT_GrayscaleTransform gray;

    public CT_PositiveFixedPercentage alpha;

    public CT_FixedPercentage alphaOff;

    public CT_PositivePercentage alphaMod;

    /**
     * Written as a child element named "hue", not "hue2"; the suffix only keeps it apart from the
     * hue attribute field, and sat2 and lum2 map to "sat" and "lum" the same way.
     */
    public CT_PositiveFixedAngle hue2;

    public CT_Angle hueOff;

    public CT_PositivePercentage hueMod;

    public CT_Percentage sat2;

    public CT_Percentage satOff;

    public CT_Percentage satMod;

    public CT_Percentage lum2;

    public CT_Percentage lumOff;

    public CT_Percentage lumMod;

    public CT_Percentage red;

    public CT_Percentage redOff;

    public CT_Percentage redMod;

    public CT_Percentage green;

    public CT_Percentage greenOff;

    public CT_Percentage greenMod;

    public CT_Percentage blue;

    public CT_Percentage blueOff;

    public CT_Percentage blueMod;

    public CT_GammaTransform gamma;

    public CT_InverseGammaTransform invGamma;

    /**
     * Only members is created; the three attributes and every transform field start null.
     */
    public CT_HslColor() {

        members = new LinkedList<OfficeElement>();

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_HslColor object = (CT_HslColor) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            serializer.attribute( "" , "hue" , object.hue.toString() );
            serializer.attribute( "" , "sat" , object.sat.toString() );
            serializer.attribute( "" , "lum" , object.lum.toString() );
            // Child elements come from members, in insertion order, each under its own tag
            // name, followed by each assigned typed transform field.
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            // children and childTags are parallel: entry i of one is written under tag i of the
            // other, so both must hold the same 28 entries in the same order; index 8 pairs hue2
            // with "hue" and index 11 pairs sat2 with "sat".
            final OfficeElement[] children = { object.tint, object.shade, object.comp, object.inv, object.gray,
                    object.alpha, object.alphaOff, object.alphaMod, object.hue2, object.hueOff, object.hueMod,
                    object.sat2, object.satOff, object.satMod, object.lum2, object.lumOff, object.lumMod,
                    object.red, object.redOff, object.redMod, object.green, object.greenOff, object.greenMod,
                    object.blue, object.blueOff, object.blueMod, object.gamma, object.invGamma };
            final String[] childTags = { "tint", "shade", "comp", "inv", "gray",
                    "alpha", "alphaOff", "alphaMod", "hue", "hueOff", "hueMod",
                    "sat", "satOff", "satMod", "lum", "lumOff", "lumMod",
                    "red", "redOff", "redMod", "green", "greenOff", "greenMod",
                    "blue", "blueOff", "blueMod", "gamma", "invGamma" };
            // A new transform needs its field in children and its tag in childTags at the same
            // index; a longer children array would index past childTags and throw, which the catch
            // reports.
            for (int i = 0; i < children.length; i++) {
                serializeChild(children[i], serializer, childTags[i]);
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed to standard error only, and serialize returns normally.
            System.err.println("CT_HslColor");
            System.err.println(e);
        }
    }    
}
