/*
 * Writes an element in the DrawingML main namespace with a single val attribute held as text,
 * followed by the members. Failures are logged and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PositiveFixedPercentage extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * val has no default; it is written exactly as held, so val = "25000" gives val="25000".
     */
    public String val;
    public String positiveFixedPercentageType;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_PositiveFixedPercentage ele_CT_PositiveFixedPercentage;

        try {
            ele_CT_PositiveFixedPercentage = (CT_PositiveFixedPercentage) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // A null val throws here, after the start tag has been written.
            serial.attribute("", "val", ele_CT_PositiveFixedPercentage.val
                    .toString());

            // Members follow the attribute, each serialized under its own tag name.
            for (Iterator<OfficeElement> ChildMember = ele_CT_PositiveFixedPercentage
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
            // Logs the class name and the exception and returns normally.
            System.err.println("CT_PositiveFixedPercentage");
            System.err.println(e);
        }
    }

}
