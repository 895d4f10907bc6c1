/*
 * Writes shape non-visual properties as an element in the DrawingML main namespace. It carries one
 * unqualified attribute, txBox, and is followed by the members in list order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NonVisualDrawingShapeProps extends OfficeElement {

    private static final long serialVersionUID = -1L;

    public CT_ShapeLocking spLocks;
    /**
     * The default comes from parsing "false" through the shared formatter, so txBox is written
     * even if never set. Assigning null makes the toString call in serialize throw.
     */
    public Boolean txBox = ITypeFormatter.BOOLEAN.parse("false");
    public CT_OfficeArtExtensionList extLst;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_NonVisualDrawingShapeProps ele_CT_NonVisualDrawingShapeProps;

        try {
            ele_CT_NonVisualDrawingShapeProps = (CT_NonVisualDrawingShapeProps) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // This must come straight after startTag, because XmlSerializer takes attributes only
            // before any child content. Boolean.TRUE here writes txBox="true".
            serial.attribute("", "txBox",
                    ele_CT_NonVisualDrawingShapeProps.txBox.toString());

            for (Iterator<OfficeElement> ChildMember = ele_CT_NonVisualDrawingShapeProps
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
            // Logs and returns normally, so the caller cannot tell from the return that the
            // element may be incomplete.
            System.err.println("CT_NonVisualDrawingShapeProps");
            System.err.println(e);
        }
    }

}
