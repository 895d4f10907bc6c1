/*
 * Represents a chart element holding a single val attribute, set at construction from
 * ITypeFormatter.STRING.parse of "100%", plus an ordered child list, and writes the attribute then
 * the children under one chart-namespace tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DepthPercent extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nullable
    public String val;
    @Nonnull
    private List<OfficeElement> members;

    public CT_DepthPercent() {
        this.val = ITypeFormatter.STRING.parse("100%");
        this.members = new LinkedList();
    }

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * No type is accepted: the result is always false, and getClass() throws NullPointerException
     * when element is null.
     */
    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        element.getClass();
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_DepthPercent percent = (CT_DepthPercent) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            // Has to follow startTag directly, because the serializer takes attributes only before
            // any child content.
            serializer.attribute("", "val", percent.val.toString());
            Iterator iterator = percent.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            // Not rethrown, so the caller carries on as after a normal return.
            System.err.println("CT_DepthPercent");
            System.err.println(e);
        }

    }
}
