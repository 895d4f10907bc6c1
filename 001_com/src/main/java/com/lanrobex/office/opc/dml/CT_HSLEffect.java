/*
 * Holds a DrawingML HSL effect as a whole-number hue plus sat and lum percentage texts, and writes
 * it as one element. The constructor fills all three from default texts, so a fresh instance can
 * be serialized as is. serialize writes the three attributes, then any member children, inside the
 * element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_HSLEffect extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Written as its decimal text in the hue attribute; serialize calls toString on it without a
     * null check, so it must stay non-null.
     */
    public Integer hue;

    /**
     * sat and lum keep their percent sign as part of the text and are written unchanged, for
     * example "0%" stays "0%".
     */
    public String sat;

    public String lum;

    public CT_HSLEffect() {

        members = new LinkedList<OfficeElement>();

        // The defaults come from parsing text through the formatters, "0" for hue and "0%" for sat
        // and lum.
        hue = ITypeFormatter.INTEGER.parse("0");

        sat = ITypeFormatter.STRING.parse("0%");

        lum = ITypeFormatter.STRING.parse("0%");

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_HSLEffect object = (CT_HSLEffect) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            // The attribute calls must precede the member loop, because XmlSerializer accepts
            // attributes only until the first child starts.
            serializer.attribute( "" , "hue" , object.hue.toString() );
            serializer.attribute( "" , "sat" , object.sat.toString() );
            serializer.attribute( "" , "lum" , object.lum.toString() );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            System.err.println("CT_HSLEffect");
            System.err.println(e);
        }
    }    
}
