/*
 * Writes a 2D point as an unqualified element named by the caller, with x then y attributes,
 * followed by the members. Failures are logged and then rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Point2D extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Coordinates are held as text with no default. Setting x = "10" and y = "20" writes x="10"
     * y="20"; a null in either makes serialize throw.
     */
    public String x;
    public String y;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_Point2D ele_CT_Point2D;

        try {
            ele_CT_Point2D = (CT_Point2D) ele;

            serial.startTag("", nameString);

            serial.attribute("", "x", ele_CT_Point2D.x.toString());

            serial.attribute("", "y", ele_CT_Point2D.y.toString());

            for (Iterator<OfficeElement> ChildMember = ele_CT_Point2D
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }

            serial.endTag("", nameString);

        } catch (Exception e) {
            System.err.println("CT_Point2D");
            System.err.println(e);
            // The exception is rethrown wrapped, with the original kept as its cause.
            throw new RuntimeException(e);
        }
    }

}
