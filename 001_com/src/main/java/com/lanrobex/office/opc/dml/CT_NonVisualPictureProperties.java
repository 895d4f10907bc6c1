/*
 * Writes picture non-visual properties as an unqualified element named by the caller, containing
 * the members in the order they were added. addMember is the one way shown here to fill that list.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NonVisualPictureProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    public Boolean preferRelativeResize = ITypeFormatter.BOOLEAN.parse("true");

    /**
     * Filled through addMember and read through getMembers; serialize writes the entries in this
     * order.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }
	/**
	 * Appends to the end of the list, so call order is output order. A member added twice is
	 * written twice. A null is stored as given and makes serialize fail when it reaches that
	 * entry.
	 */
	public void addMember(OfficeElement ele){
		members.add(ele);
	}

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_NonVisualPictureProperties ele_CT_NonVisualPictureProperties;

        try {
            ele_CT_NonVisualPictureProperties = (CT_NonVisualPictureProperties) ele;

            // No attributes are written, so the element's content is only its members.
            serial.startTag("", nameString);


            for (Iterator<OfficeElement> ChildMember = ele_CT_NonVisualPictureProperties
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }

            serial.endTag("", nameString);

        } catch (Exception e) {
            System.err.println("CT_NonVisualPictureProperties");
            System.err.println(e);
        }
    }

}
