/*
 * Writes one chart element carrying a required val attribute followed by any added children, with
 * canContain rejecting every type.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Crosses extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members;

    public CT_Crosses() {
        this.members = new LinkedList();
    }

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Always false; a null argument throws NullPointerException from getClass() before that.
     */
    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        element.getClass();
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_Crosses crosses = (CT_Crosses) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            // Must come before any child is written, because the serializer only takes attributes
            // right after startTag.
            serializer.attribute("", "val", crosses.val.toString());
            Iterator iterator = crosses.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_Crosses");
            System.err.println(e);
        }

    }
}
