/*
 * Holds connector non-visual properties as public typed fields plus a private members list.
 * serialize writes a DrawingML main-namespace element named by the caller and nests each member
 * under the member's own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NonVisualConnectorProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    public CT_Connection stCxn;
    public CT_Connection endCxn;
    public CT_ConnectorLocking cxnSpLocks;
    public CT_OfficeArtExtensionList extLst;

    /**
     * Children written inside the element, in list order. getMembers hands out an iterator over
     * this live list.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_NonVisualConnectorProperties ele_CT_NonVisualConnectorProperties;

        try {
            ele_CT_NonVisualConnectorProperties = (CT_NonVisualConnectorProperties) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // Each child is asked to serialize itself, passing itself as ele, so nesting recurses
            // through the members' own serialize methods with the same serializer.
            for (Iterator<OfficeElement> ChildMember = ele_CT_NonVisualConnectorProperties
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
            // Prints the class name, then the exception, to standard error. The method then
            // returns normally instead of throwing, so output may end after an unclosed start tag.
            System.err.println("CT_NonVisualConnectorProperties");
            System.err.println(e);
        }
    }

}
