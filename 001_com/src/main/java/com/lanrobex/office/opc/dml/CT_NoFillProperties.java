/*
 * Writes a DrawingML element that has no attributes. serialize emits a start tag in the DrawingML
 * main namespace under the name the caller passes in. It then emits each entry of members under
 * that entry's own tag name, and closes with the matching end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NoFillProperties extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Child elements, written between the tags in list order. Each entry supplies its own tag name
     * through getTagName.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Fields are read from ele after a cast, not from this. A ClassCastException or serializer
     * error is printed to standard error and not rethrown, so the caller gets a normal return even
     * if writing stopped partway.
     */
    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_NoFillProperties ele_CT_NoFillProperties;

        try {
            ele_CT_NoFillProperties = (CT_NoFillProperties) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            for (Iterator<OfficeElement> ChildMember = ele_CT_NoFillProperties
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
            System.err.println("CT_NoFillProperties");
            System.err.println(e);
        }
    }

}
