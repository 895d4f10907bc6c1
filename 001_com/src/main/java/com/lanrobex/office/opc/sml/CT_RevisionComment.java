/*
 * Represents a comment revision element and serializes it with its eleven attributes followed by
 * any child elements. sheetId, cell, author and guid have no initial value. action, the four
 * boolean flags and the two lengths start from strings parsed through ITypeFormatter ("add",
 * "false" and "0"). Every attribute is written unconditionally, so each field must be non-null
 * when serialize runs.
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
public class CT_RevisionComment extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public Long sheetId;
    @Nonnull
    public String cell;
    @Nullable
    public String action = ITypeFormatter.STRING.parse("add");
    @Nullable
    public Boolean alwaysShow = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean old = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean hiddenRow = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean hiddenColumn = ITypeFormatter.BOOLEAN.parse("false");
    @Nonnull
    public String author;
    @Nullable
    public Long oldLength = ITypeFormatter.LONG.parse("0");
    @Nullable
    public Long newLength = ITypeFormatter.LONG.parse("0");
    @Nonnull
    public String guid;

    public CT_RevisionComment() {
        members = new LinkedList<OfficeElement>();
    }

    /**
     * The iterator is live over the member list. Adding members while it is in use makes
     * LinkedList's fail-fast iterator throw.
     */
    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    /**
     * Returns false for every non-null argument. addMember still adds any element, because it
     * never calls this check.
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
            CT_RevisionComment obj = (CT_RevisionComment) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "sheetId", obj.sheetId.toString());
            s.attribute("", "cell", obj.cell.toString());
            // guid is written third, ahead of action and author, so the attribute order in the
            // output differs from the field order.
            s.attribute("", "guid", obj.guid.toString());
            s.attribute("", "action", obj.action.toString());
            s.attribute("", "alwaysShow", obj.alwaysShow.toString());
            s.attribute("", "old", obj.old.toString());
            s.attribute("", "hiddenRow", obj.hiddenRow.toString());
            s.attribute("", "hiddenColumn", obj.hiddenColumn.toString());
            s.attribute("", "author", obj.author.toString());
            s.attribute("", "oldLength", obj.oldLength.toString());
            s.attribute("", "newLength", obj.newLength.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                // Children are written after all attributes and nest inside this element's tags.
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Errors are printed to standard error and swallowed, and serialize then returns as if
            // it had finished.
            System.err.println("CT_RevisionComment");
            System.err.println(e);
        }
    }
}
