/*
 * Represents a custom-view revision element with two required string attributes, guid and action,
 * and writes it with its child elements. Both fields start null and are written without a null
 * check, so both must be assigned before serialize. isAcceptedChild rejects every non-null
 * element. Serialization failures are printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionCustomView extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public String guid;
    @Nonnull
    public String action;

    public CT_RevisionCustomView() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    /**
     * Returns false for any non-null argument. addMember does not call it, so members can still be
     * added.
     */
    public boolean isAcceptedChild(OfficeElement obj) {
        // fails on null
        obj.getClass();
        final boolean otherCases = false;
        return otherCases;
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionCustomView obj = (CT_RevisionCustomView) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "guid", obj.guid.toString());
            s.attribute("", "action", obj.action.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            System.err.println("CT_RevisionCustomView");
            System.err.println(e);
        }
    }
}
