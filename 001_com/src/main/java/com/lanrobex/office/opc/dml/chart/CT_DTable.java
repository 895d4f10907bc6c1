/*
 * Holds a data-table element's children, which canContain limits to boolean flags, shape
 * properties, a text body and an extension list, and writes them in insertion order inside one
 * chart-namespace element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DTable extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * True if element is a CT_Boolean, CT_ShapeProperties, CT_TextBody or CT_ExtensionList,
     * subclasses included; otherwise false, also for null.
     */
    public boolean canContain(OfficeElement element) {
        return CT_Boolean.class.isInstance(element) ? true :
                (CT_Boolean.class.isInstance(element) ? true :
                    (CT_Boolean.class.isInstance(element) ? true :
                        (CT_Boolean.class.isInstance(element) ? true :
                            (CT_ShapeProperties.class.isInstance(element) ? true :
                                (CT_TextBody.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element))))));
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_DTable table = (CT_DTable) element;
            // The start tag opens with no attributes, and the children written next become its
            // content.
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = table.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                // The tag name comes from the child through getTagName, so this loop does not
                // itself decide which element names it emits.
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            // Printed and not rethrown; the caller's loop continues with its next member.
            System.err.println("CT_DTable");
            System.err.println(e);
        }

    }
}
