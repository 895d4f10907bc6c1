/*
 * Represents a revision header element and writes it with its attributes and any child elements.
 * guid, dateTime, maxSheetId, userName and id have no defaults and are written unconditionally, so
 * all of them must be set. minRId and maxRId are optional. dateTime goes through formatDateTime
 * rather than toString, and id is placed in the relationships namespace, unlike the other
 * attributes.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionHeader extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public String guid;
    @Nonnull
    public Date dateTime;
    @Nonnull
    public Long maxSheetId;
    @Nonnull
    public String userName;
    @Nonnull
    public String id;
    /**
     * minRId and maxRId have no initial value. serialize writes each one only when it is
     * assigned.
     */
    @Nullable
    public Long minRId;
    @Nullable
    public Long maxRId;

    public CT_RevisionHeader() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        // Accepts CT_SheetIdMap, CT_ReviewedRevisions and CT_ExtensionList. CT_ReviewedRevisions
        // is the list element defined earlier in this package.
        return (CT_SheetIdMap.class.isInstance(obj) || CT_ReviewedRevisions.class.isInstance(obj) || CT_ExtensionList.class.isInstance(obj));
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionHeader obj = (CT_RevisionHeader) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "guid", obj.guid.toString());
            // dateTime is written as an XML Schema dateTime in UTC.
            s.attribute("", "dateTime", formatDateTime(obj.dateTime));
            s.attribute("", "maxSheetId", obj.maxSheetId.toString());
            s.attribute("", "userName", obj.userName.toString());
            s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", obj.id.toString());
            // Example: a minRId of 1 and a maxRId of 9 write both attributes. If only maxRId is
            // set, minRId is omitted.
            if (obj.minRId != null) {
                s.attribute("", "minRId", obj.minRId.toString());
            }
            if (obj.maxRId != null) {
                s.attribute("", "maxRId", obj.maxRId.toString());
            }
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                // Children nest in insertion order. A nested CT_ReviewedRevisions writes its own
                // start and end tags here.
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Failures are printed to standard error and swallowed, so serialize returns normally
            // to its caller.
            System.err.println("CT_RevisionHeader");
            System.err.println(e);
        }
    }
}
