/*
 * Holds the children of a date axis, which canContain limits to unsigned integers, scaling, axis
 * position, chart lines, title, number format, tick marks, label settings, crossing settings, time
 * units and axis units. It serializes them in insertion order within one chart-namespace element.
 * The three member methods share one unsynchronized list: addMember appends, getMembers exposes
 * it, and serialize walks it.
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
public class CT_DateAx extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * Never reassigned after this initializer, so serialize can iterate without a null check.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    /**
     * Returns an iterator backed by the list itself, so changes made through it or through
     * addMember show up in later serialization.
     */
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    /**
     * Appends to the end without consulting canContain; a CT_DateAx can therefore hold types that
     * canContain rejects, and serialize writes them all.
     */
    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Each test is Class.isInstance, which matches subclasses too and is false for null, so a null
     * element falls through to the final CT_ExtensionList test and gives false; the first true
     * ends the chain.
     */
    public boolean canContain(OfficeElement element) {
        return CT_UnsignedInt.class.isInstance(element) ? true :
                (CT_Scaling.class.isInstance(element) ? true :
                    (CT_Boolean.class.isInstance(element) ? true :
                        (CT_AxPos.class.isInstance(element) ? true :
                            (CT_ChartLines.class.isInstance(element) ? true :
                                (CT_ChartLines.class.isInstance(element) ? true :
                                    (CT_Title.class.isInstance(element) ? true :
                                        (CT_NumFmt.class.isInstance(element) ? true :
                                            (CT_TickMark.class.isInstance(element) ? true :
                                                (CT_TickMark.class.isInstance(element) ? true :
                                                    (CT_TickLblPos.class.isInstance(element) ? true :
                                                        (CT_ShapeProperties.class.isInstance(element) ? true :
                                                            (CT_TextBody.class.isInstance(element) ? true :
                                                                (CT_UnsignedInt.class.isInstance(element) ? true :
                                                                    (CT_Crosses.class.isInstance(element) ? true :
                                                                        (CT_Double.class.isInstance(element) ? true :
                                                                            (CT_Boolean.class.isInstance(element) ? true :
                                                                                (CT_LblOffset.class.isInstance(element) ? true :
                                                                                    (CT_TimeUnit.class.isInstance(element) ? true :
                                                                                        (CT_AxisUnit.class.isInstance(element) ? true :
                                                                                            (CT_TimeUnit.class.isInstance(element) ? true :
                                                                                                (CT_AxisUnit.class.isInstance(element) ? true :
                                                                                                    (CT_TimeUnit.class.isInstance(element) ? true : CT_ExtensionList.class.isInstance(element)))))))))))))))))))))));
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            // A ClassCastException from a wrong element type is caught below, before anything has
            // been written.
            CT_DateAx ax = (CT_DateAx) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = ax.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                // Each child writes itself under the tag name it reports; an exception it does not
                // catch itself jumps to the catch below and skips this element's end tag.
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            // Printed to standard error and swallowed; serialize returns normally.
            System.err.println("CT_DateAx");
            System.err.println(e);
        }

    }
}
