/*
 * Writes a path shade element in the DrawingML main namespace. It carries one unqualified
 * attribute, path, and is followed by the members.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PathShadeProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * path has no default and starts null. It must be set before serialize, or the toString call
     * throws after the start tag is already written.
     */
    public String path;
    public CT_RelativeRect fillToRect;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_PathShadeProperties ele_CT_PathShadeProperties;

        try {
            ele_CT_PathShadeProperties = (CT_PathShadeProperties) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // The value is written as held, so path = "circle" gives path="circle".
            serial.attribute("", "path", ele_CT_PathShadeProperties.path
                    .toString());

            // Members follow the attribute, each under its own tag name.
            for (Iterator<OfficeElement> ChildMember = ele_CT_PathShadeProperties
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
            System.err.println("CT_PathShadeProperties");
            System.err.println(e);
        }
    }

}
