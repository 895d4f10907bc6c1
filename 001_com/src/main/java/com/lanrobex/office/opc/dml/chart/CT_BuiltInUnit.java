/*
 * Represents a chart element carrying one val attribute, set at construction from
 * ITypeFormatter.STRING.parse of "thousands", plus an ordered child list; serialize writes both
 * inside one chart-namespace element.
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
public class CT_BuiltInUnit extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nullable
    public String val;
    @Nonnull
    private List<OfficeElement> members;

    public CT_BuiltInUnit() {
        // Taking the default through the formatter means val holds whatever parse returns for that
        // text.
        this.val = ITypeFormatter.STRING.parse("thousands");
        this.members = new LinkedList();
    }

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Always returns false, so no child type is accepted; element.getClass() still throws
     * NullPointerException when element is null.
     */
    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        element.getClass();
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_BuiltInUnit unit = (CT_BuiltInUnit) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            // The attribute is written before any child, because XmlSerializer only takes
            // attributes directly after startTag. A null val throws here and is passed on below.
            serializer.attribute("", "val", unit.val.toString());
            Iterator iterator = unit.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_BuiltInUnit");
            System.err.println(e);
            // After printing, the failure is wrapped in an unchecked exception and rethrown, so
            // the caller's write stops at this element.
            throw new RuntimeException(e);
        }

    }
}
