/*
 * Holds eleven picture locking flags and writes an unqualified element named by the caller.
 * serialize writes one attribute, noChangeAspect, followed by the members. Errors are logged to
 * standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PictureLocking extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Each flag starts from the result of parsing "false" through the shared formatter, so none is
     * null on a new instance.
     */
    public Boolean noGrp = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noSelect = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noRot = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noMove = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noResize = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noEditPoints = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noAdjustHandles = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noChangeArrowheads = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noChangeShapeType = ITypeFormatter.BOOLEAN.parse("false");
    public Boolean noCrop = ITypeFormatter.BOOLEAN.parse("false");

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_PictureLocking ele_CT_PictureLocking;

        try {
            ele_CT_PictureLocking = (CT_PictureLocking) ele;

            // The empty namespace writes the tag unqualified.
            serial.startTag("", nameString);

            // Written through Boolean.toString, so Boolean.TRUE gives noChangeAspect="true". If it
            // is set to null, toString throws here and the failure is only logged.
            serial.attribute("", "noChangeAspect",
                    ele_CT_PictureLocking.noChangeAspect.toString());

            for (Iterator<OfficeElement> ChildMember = ele_CT_PictureLocking
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }

            serial.endTag("", nameString);

        } catch (Exception e) {
            // Logs the class name and exception and returns normally.
            System.err.println("CT_PictureLocking");
            System.err.println(e);
        }
    }

}
