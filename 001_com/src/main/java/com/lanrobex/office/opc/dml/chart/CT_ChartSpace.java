/*
 * Holds the element that contains the chart itself together with the top-level settings canContain
 * accepts, such as language, style, color mapping, protection, shape and text properties, external
 * data and print settings. Members are kept in insertion order and serialize writes them under one
 * tag, each child choosing its own tag name.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMapping;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartSpace extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * The order of insertion is the order written; the list is only assigned here, so it is never
     * null.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    /**
     * Live iterator on the internal list; remove() through it deletes members, and addMember
     * during iteration makes the next step throw ConcurrentModificationException.
     */
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Accepts an element of any listed type or subclass; anything else, null included, gives
     * false. Nothing in addMember enforces it.
     */
    public boolean canContain(OfficeElement element) {
        return CT_Boolean.class.isInstance(element) ? true :
                (CT_TextLanguageID.class.isInstance(element) ? true :
                    (CT_Boolean.class.isInstance(element) ? true :
                        (CT_Style.class.isInstance(element) ? true :
                            (CT_ColorMapping.class.isInstance(element) ? true :
                                (CT_PivotSource.class.isInstance(element) ? true :
                                    (CT_Protection.class.isInstance(element) ? true :
                                        (CT_Chart.class.isInstance(element) ? true :
                                            (CT_ShapeProperties.class.isInstance(element) ? true :
                                                (CT_TextBody.class.isInstance(element) ? true :
                                                    (CT_ExternalData.class.isInstance(element) ? true :
                                                        (CT_PrintSettings.class.isInstance(element) ? true :
                                                            (CT_RelId.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element)))))))))))));
    }

    /**
     * Start and end tags use the same namespace and tagName, as XmlSerializer requires matching
     * pairs. If a child fails midway, the exception is printed and rethrown unchecked, so the
     * caller does not carry on as if the element had been written.
     */
    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_ChartSpace space = (CT_ChartSpace) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = space.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_ChartSpace");
            System.err.println(e);
            // Children such as CT_Chart catch and print their own failures, so only errors that
            // escape a child's serialize, or come from this element's cast or tags, reach this
            // rethrow.
            throw new RuntimeException(e);
        }

    }
}
