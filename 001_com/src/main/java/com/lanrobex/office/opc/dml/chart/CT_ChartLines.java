/*
 * Stores line-formatting children, which canContain limits to shape properties, and serialize
 * writes whatever members were added inside one chart-namespace element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartLines extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    /**
     * Appends without checking canContain, so any element, null included, is stored; a null member
     * later makes serialize fail on member.serialize.
     */
    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        // The initial false is overwritten at once; the result is just whether element is a
        // CT_ShapeProperties or subclass, and false for null.
        contained = CT_ShapeProperties.class.isInstance(element);
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_ChartLines lines = (CT_ChartLines) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = lines.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_ChartLines");
            System.err.println(e);
        }

    }
}
