/*
 * Writes an extension list element in the DrawingML main namespace. It emits the generic members
 * first, each under its own tag name, then every entry of ext under the fixed tag "ext", then the
 * end tag. Both loops share one try block, so a failure at any entry skips everything after it,
 * including the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_OfficeArtExtensionList extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * serialize writes the entries in ext, in list order, after the members.
     */
    public List<CT_OfficeArtExtension> ext = new ArrayList<CT_OfficeArtExtension>();

    /**
     * Generic children, written before the ext entries.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    @Override
    public void serialize(OfficeElement ele, XmlSerializer serial,
            String nameString) {
        CT_OfficeArtExtensionList ele_CT_OfficeArtExtensionList;

        try {
            ele_CT_OfficeArtExtensionList = (CT_OfficeArtExtensionList) ele;

            serial
                    .startTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

            for (Iterator<OfficeElement> ChildMember = ele_CT_OfficeArtExtensionList
                    .getMembers(); ChildMember.hasNext();) {
                OfficeElement ele_ChildMember = ChildMember.next();
                ele_ChildMember.serialize(ele_ChildMember, serial,
                        ele_ChildMember.getTagName());
            }
            // The tag is fixed to "ext" here and not taken from the entry. With ext holding A then
            // B, the output is the start tag, A as ext, B as ext, then the end tag.
            for (CT_OfficeArtExtension ext : ele_CT_OfficeArtExtensionList.ext) {
                ext.serialize(ext, serial, "ext");
            }

            serial
                    .endTag(
                            "http://schemas.openxmlformats.org/drawingml/2006/main",
                            nameString);

        } catch (Exception e) {
            // Logs to standard error and returns normally without rethrowing.
            System.err.println("CT_OfficeArtExtensionList");
            System.err.println(e);
        }
    }

}
