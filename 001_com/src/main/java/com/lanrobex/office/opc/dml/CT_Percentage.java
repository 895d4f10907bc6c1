/*
 * Writes a percentage element in the DrawingML main namespace with one val attribute followed by
 * the members. Failures are logged and then rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Percentage extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Written as text exactly as held, so val = "50000" gives val="50000".
     */
    public String val;
    public String percentageType;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_Percentage ele_CT_Percentage;

        try {
            ele_CT_Percentage = (CT_Percentage) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // val is required. A null val throws here, and the catch below passes the exception
            // on to the caller.
            serial.attribute("", "val", ele_CT_Percentage.val.toString());

            // Members follow the attribute, each under its own tag name.
            for (Iterator<OfficeElement> ChildMember = ele_CT_Percentage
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
            System.err.println("CT_Percentage");
            System.err.println(e);
            // The original exception is kept as the cause.
            throw new RuntimeException(e);
        }
    }

}
