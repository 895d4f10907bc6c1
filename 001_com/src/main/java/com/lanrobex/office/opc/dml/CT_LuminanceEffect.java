/*
 * Holds a DrawingML luminance effect as brightness and contrast percentage texts. The constructor
 * defaults both from "0%". serialize writes the two attributes, then members, inside a single
 * element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LuminanceEffect extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Kept as text with its percent sign and written unchanged; a value without a percent sign is
     * not rejected here.
     */
    public String bright;

    public String contrast;

    /**
     * Both attributes get defaults, so serialize's unchecked toString calls succeed on a fresh
     * instance; setting either to null makes serialize throw after the open tag.
     */
    public CT_LuminanceEffect() {

        members = new LinkedList<OfficeElement>();

        bright = ITypeFormatter.STRING.parse("0%");

        contrast = ITypeFormatter.STRING.parse("0%");

    }

    /**
     * Live iterator, so remove() on it deletes from members.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LuminanceEffect object = (CT_LuminanceEffect) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            serializer.attribute( "" , "bright" , object.bright.toString() );
            serializer.attribute( "" , "contrast" , object.contrast.toString() );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed to standard error and not rethrown.
            System.err.println("CT_LuminanceEffect");
            System.err.println(e);
        }
    }    
}
