/*
 * Holds a list of path entries and a private members list. serialize writes a DrawingML
 * main-namespace element named by the caller with the members as its children.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Path2DList extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Insertion-ordered list of path entries; it is empty on a new instance.
     */
    public List<CT_Path2D> path = new ArrayList<CT_Path2D>();

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_Path2DList ele_CT_Path2DList;

        try {
            ele_CT_Path2DList = (CT_Path2DList) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // Each member writes itself under its own tag name, in list order.
            for (Iterator<OfficeElement> ChildMember = ele_CT_Path2DList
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
            // Logs to standard error without rethrowing, so the caller gets a normal return.
            System.err.println("CT_Path2DList");
            System.err.println(e);
        }
    }

}
