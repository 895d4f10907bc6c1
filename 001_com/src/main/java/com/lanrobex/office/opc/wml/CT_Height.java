package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with val and hRule attributes. Both must be non-null when written.
 */
@NotThreadSafe
public class CT_Height extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nullable
    public String hRule;
    @Nullable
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
            CT_Height __ele2 = (CT_Height) __ele;
            __serial1.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
            // val is written before hRule, whatever order the fields are declared in. A null val
            // aborts before hRule is written. A null hRule leaves val written and the tag
            // unclosed.
            __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", __ele2.val.toString());
            __serial1.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule", __ele2.hRule.toString());
            Iterator<OfficeElement> __iterator = __ele2.iterateMembers();
            while (__iterator.hasNext()) {
                OfficeElement __obj__ = __iterator.next();
                __obj__.serialize(__obj__, __serial1, __obj__.getTagName());
            }
            __serial1.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", __nodeName);
        } catch (Exception __e) {
            System.err.println("CT_Height");
            System.err.println(__e);
        }
    }
}
