/*
 * Writes a pattern fill element in the DrawingML main namespace. It emits the prst attribute, then
 * fgClr and bgClr through serializeChild under fixed tag names, then the members, then the end
 * tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PatternFillProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * prst has no default. serialize calls toString on it, so a null prst stops the write right
     * after the start tag, and the failure is only logged.
     */
    public String prst;
    /**
     * serialize writes fgClr and bgClr when set, before the members.
     */
    public CT_Color fgClr;
    public CT_Color bgClr;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_PatternFillProperties ele_CT_PatternFillProperties;

        try {
            ele_CT_PatternFillProperties = (CT_PatternFillProperties) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            // This must precede the colour children, because XmlSerializer accepts attributes only
            // before element content.
            serial.attribute("", "prst", ele_CT_PatternFillProperties.prst
                    .toString());

            // The foreground colour is written before the background; swapping these two lines
            // swaps their order in the output.
            serializeChild(ele_CT_PatternFillProperties.fgClr, serial, "fgClr");
            serializeChild(ele_CT_PatternFillProperties.bgClr, serial, "bgClr");

            for (Iterator<OfficeElement> ChildMember = ele_CT_PatternFillProperties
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
            // Logs to standard error and returns normally.
            System.err.println("CT_PatternFillProperties");
            System.err.println(e);
        }
    }

}
