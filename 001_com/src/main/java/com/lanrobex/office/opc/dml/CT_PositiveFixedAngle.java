/*
 * Writes an element in the DrawingML main namespace with one val attribute taken from an Integer,
 * followed by the members. Failures are logged and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PositiveFixedAngle extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * val has no default and starts null. It must be set before serialize, or toString throws and
     * only the start tag is written.
     */
    public Integer val;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_PositiveFixedAngle ele_CT_PositiveFixedAngle;

        try {
            ele_CT_PositiveFixedAngle = (CT_PositiveFixedAngle) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // Integer.toString produces the text, so val = 45 writes val="45".
            serial.attribute("", "val", ele_CT_PositiveFixedAngle.val
                    .toString());

            // Members follow the attribute, each under its own tag name.
            for (Iterator<OfficeElement> ChildMember = ele_CT_PositiveFixedAngle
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
            // Logs and returns normally.
            System.err.println("CT_PositiveFixedAngle");
            System.err.println(e);
        }
    }

}
