/*
 * Writes a 3D point as a DrawingML main-namespace element with x, y and z attributes in that
 * order, then the members. Failures are logged and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Point3D extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * x, y and z are text with no default; each must be non-null before serialize, or its toString
     * call throws.
     */
    public String x;
    public String y;
    public String z;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_Point3D ele_CT_Point3D;

        try {
            ele_CT_Point3D = (CT_Point3D) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // All three attribute calls precede the member loop, because XmlSerializer takes
            // attributes only before element content. x = "1", y = "2", z = "3" writes x="1" y="2"
            // z="3".
            serial.attribute("", "x", ele_CT_Point3D.x.toString());

            serial.attribute("", "y", ele_CT_Point3D.y.toString());

            serial.attribute("", "z", ele_CT_Point3D.z.toString());

            for (Iterator<OfficeElement> ChildMember = ele_CT_Point3D
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }

            serial
                    .endTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

        } catch (Exception e) {
            // Logs and returns normally, so a failed write is not signalled to the caller.
            System.err.println("CT_Point3D");
            System.err.println(e);
        }
    }

}
