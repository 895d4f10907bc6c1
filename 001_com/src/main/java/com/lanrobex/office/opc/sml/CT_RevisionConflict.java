/*
 * Represents a revision-conflict element with rId, two flags, an optional sheetId and child
 * elements. serialize writes rId, ua and ra every time and sheetId only when set, then the
 * children in insertion order. isAcceptedChild accepts no non-null type. Unlike several sibling
 * element classes, this one rethrows failures wrapped in RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionConflict extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public Long rId;
    /**
     * ua and ra start from the parsed string "false", so they are written even when never
     * assigned. rId has no default and must be set first.
     */
    @Nullable
    public Boolean ua = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean ra = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * sheetId has no initial value, unlike ua and ra. It is written only when set.
     */
    @Nullable
    public Long sheetId;

    public CT_RevisionConflict() {
        members = new LinkedList<OfficeElement>();
    }

    /**
     * Returns a live iterator over the members, in insertion order.
     */
    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        // fails on null
        obj.getClass();
        final boolean otherCases = false;
        return otherCases;
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionConflict obj = (CT_RevisionConflict) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "rId", obj.rId.toString());
            s.attribute("", "ua", obj.ua.toString());
            s.attribute("", "ra", obj.ra.toString());
            // Example: a sheetId of 2 yields sheetId="2" after ra, while null omits the attribute.
            if (obj.sheetId != null) s.attribute("", "sheetId", obj.sheetId.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                // Each child writes itself under the tag name it reports, nested between this
                // element's start and end tags.
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Exceptions from the cast or the serializer are printed here and passed on to the caller.
            System.err.println("CT_RevisionConflict");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
