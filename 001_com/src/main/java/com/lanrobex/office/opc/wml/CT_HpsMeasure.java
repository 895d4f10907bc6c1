package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a single val attribute. Any members that were added are written after it.
 */
@NotThreadSafe
public class CT_HpsMeasure extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // Always returns false. A null member throws NullPointerException from getClass().
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement __ele, XmlSerializer __serial1, String __nodeName) {
        try {
            CT_HpsMeasure __ele2 = (CT_HpsMeasure) __ele;
            __serial1.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
            // val must be non-null. Otherwise writing stops after the start tag and the exception
            // goes only to stderr. This call has to stay before the child loop.
            __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", __ele2.val.toString());
            Iterator<OfficeElement> __iterator = __ele2.iterateMembers();
            while (__iterator.hasNext()) {
                OfficeElement __obj__ = __iterator.next();
                __obj__.serialize(__obj__, __serial1, __obj__.getTagName());
            }
            __serial1.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
        } catch (Exception __e) {
            System.err.println("CT_HpsMeasure");
            System.err.println(__e);
        }
    }
}
