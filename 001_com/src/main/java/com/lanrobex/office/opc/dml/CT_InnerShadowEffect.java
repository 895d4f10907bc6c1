/*
 * Describes a DrawingML inner shadow: blur radius, distance and direction as numeric attributes,
 * plus six alternative color fields. serialize writes the three attributes, then whichever color
 * fields are set in a fixed order, then any members. The constructor defaults the three numbers,
 * so only a color needs setting.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_InnerShadowEffect extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * blurRad and dist are Long and dir is Integer; each is written as its decimal text, e.g. a
     * dist of 38100 writes dist="38100".
     */
    public Long blurRad;

    public Long dist;

    public Integer dir;

    /**
     * Nothing here enforces that only one color is set; if two are, both are written, in the order
     * hslClr, prstClr, schemeClr, scrgbClr, srgbClr, sysClr.
     */
    public CT_HslColor hslClr;

    public CT_PresetColor prstClr;

    public CT_SchemeColor schemeClr;

    public CT_ScRgbColor scrgbClr;

    public CT_SRgbColor srgbClr;

    public CT_SystemColor sysClr;

    public CT_InnerShadowEffect() {

        members = new LinkedList<OfficeElement>();

        // All three start from "0", so serialize can call toString on them without a null check.
        blurRad = ITypeFormatter.LONG.parse("0");

        dist = ITypeFormatter.LONG.parse("0");

        dir = ITypeFormatter.INTEGER.parse("0");

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // A non-matching argument throws ClassCastException here, before any output is
            // written, and is reported below.
            final CT_InnerShadowEffect object = (CT_InnerShadowEffect) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            serializer.attribute( "" , "blurRad" , object.blurRad.toString() );
            serializer.attribute( "" , "dist" , object.dist.toString() );
            serializer.attribute( "" , "dir" , object.dir.toString() );
            // The color child comes first, then the members in insertion order.
            serializeChild(object.hslClr, serializer, "hslClr");
            serializeChild(object.prstClr, serializer, "prstClr");
            serializeChild(object.schemeClr, serializer, "schemeClr");
            serializeChild(object.scrgbClr, serializer, "scrgbClr");
            serializeChild(object.srgbClr, serializer, "srgbClr");
            serializeChild(object.sysClr, serializer, "sysClr");
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors go to standard error and are not rethrown.
            System.err.println("CT_InnerShadowEffect");
            System.err.println(e);
        }
    }    
}
