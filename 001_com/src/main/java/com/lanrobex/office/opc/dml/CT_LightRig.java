/*
 * Holds a DrawingML light rig: rig and dir text attributes and an optional rot child. serialize
 * writes both attributes, then rot, then members, inside one element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LightRig extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * rig and dir start null, and serialize calls toString on both without a check, so both must
     * be assigned first; a null one stops the output after the open tag.
     */
    public String rig;

    /**
     * Sphere-coordinate rotation, written as the rot child when present.
     */
    public CT_SphereCoords rot;

    public String dir;

    public CT_LightRig() {

        members = new LinkedList<OfficeElement>();

    }

    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LightRig object = (CT_LightRig) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            // rig is written before dir, so the attribute order is fixed here, whatever order the
            // fields are set in.
            serializer.attribute( "" , "rig" , object.rig.toString() );
            serializer.attribute( "" , "dir" , object.dir.toString() );
            // rot and then the members follow the attributes, because no attribute may be added
            // once a child has started.
            serializeChild(object.rot, serializer, "rot");
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are only printed; serialize returns normally.
            System.err.println("CT_LightRig");
            System.err.println(e);
        }
    }    
}
