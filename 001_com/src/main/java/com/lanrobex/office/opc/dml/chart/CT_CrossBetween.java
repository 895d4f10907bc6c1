/*
 * Represents a chart element whose only data is the val attribute, written right after the start
 * tag, along with an ordered child list that canContain never approves.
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
public class CT_CrossBetween extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members;

    public CT_CrossBetween() {
        this.members = new LinkedList();
    }

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    /**
     * Returns false for every element; element.getClass() throws NullPointerException for null.
     */
    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        element.getClass();
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            CT_CrossBetween between = (CT_CrossBetween) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            // XmlSerializer accepts attributes only directly after startTag, so this must stay
            // ahead of the child loop.
            serializer.attribute("", "val", between.val.toString());
            Iterator iterator = between.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            System.err.println("CT_CrossBetween");
            System.err.println(e);
        }

    }
}
