/*
 * Gathers data-label children of the types canContain admits, among them CT_DLbl, CT_NumFmt,
 * CT_DLblPos, CT_Boolean, stringType and CT_ChartLines, along with shape and text properties.
 * Members are stored in order, and serialize emits them one after another inside a single
 * chart-namespace element, each child choosing its own tag name.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DLbls extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * Unsynchronized LinkedList; the class is marked not thread-safe, so writers and readers must
     * share one thread or one lock.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    /**
     * Stores element as given, with no canContain check and no limit on repeats.
     */
    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Evaluates the isInstance tests left to right and returns true at the first hit;
     * CT_ExtensionList is the last test, and null fails every one.
     */
    public boolean canContain(OfficeElement element) {
        return CT_DLbl.class.isInstance(element) ? true :
                (CT_Boolean.class.isInstance(element) ? true :
                    (CT_NumFmt.class.isInstance(element) ? true :
                        (CT_ShapeProperties.class.isInstance(element) ? true :
                            (CT_TextBody.class.isInstance(element) ? true :
                                (CT_DLblPos.class.isInstance(element) ? true :
                                    (CT_Boolean.class.isInstance(element) ? true :
                                        (CT_Boolean.class.isInstance(element) ? true :
                                            (CT_Boolean.class.isInstance(element) ? true :
                                                (CT_Boolean.class.isInstance(element) ? true :
                                                    (CT_Boolean.class.isInstance(element) ? true :
                                                        (CT_Boolean.class.isInstance(element) ? true :
                                                            (stringType.class.isInstance(element) ? true :
                                                                (CT_Boolean.class.isInstance(element) ? true :
                                                                    (CT_ChartLines.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element)))))))))))))));
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_DLbls lbls = (CT_DLbls) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = lbls.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                // Each child gets the same serializer, so its tags nest inside this element's
                // start and end tags.
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            // Printed and swallowed, so an enclosing element's serialize goes on writing its next
            // child.
            System.err.println("CT_DLbls");
            System.err.println(e);
        }

    }
}
