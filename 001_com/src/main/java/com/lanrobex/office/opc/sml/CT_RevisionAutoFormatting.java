/*
 * Holds the attributes of one auto-formatting revision element and writes it to an XmlSerializer.
 * sheetId and ref are written every time, and each of the seven other attributes is written only
 * when its field is non-null. Children added with addMember are written after the attributes, in
 * insertion order. isAcceptedChild reports no element type as acceptable, and addMember does not
 * consult it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RevisionAutoFormatting extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public Long sheetId;
    @Nullable
    public Long autoFormatId;
    @Nullable
    public Boolean applyNumberFormats;
    @Nullable
    public Boolean applyBorderFormats;
    @Nullable
    public Boolean applyFontFormats;
    @Nullable
    public Boolean applyPatternFormats;
    @Nullable
    public Boolean applyAlignmentFormats;
    @Nullable
    public Boolean applyWidthHeightFormats;
    @Nonnull
    public String ref;

    public CT_RevisionAutoFormatting() {
        // Starts empty. The list keeps insertion order, which is the order serialize writes the
        // children.
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    /**
     * Returns false for every non-null argument, so this check accepts no child type.
     */
    public boolean isAcceptedChild(OfficeElement obj) {
        // fails on null
        obj.getClass();
        final boolean otherCases = false;
        return otherCases;
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        // Any exception, including a failed cast when self is not this type, is printed to
        // standard error and rethrown.
        try {
            CT_RevisionAutoFormatting obj = (CT_RevisionAutoFormatting) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "sheetId", obj.sheetId.toString());
            // Optional attributes are skipped when null. For example, an autoFormatId of 12 writes
            // autoFormatId="12", while a null value leaves the attribute out.
            if (obj.autoFormatId != null) s.attribute("", "autoFormatId", obj.autoFormatId.toString());
            if (obj.applyNumberFormats != null) s.attribute("", "applyNumberFormats", obj.applyNumberFormats.toString());
            if (obj.applyBorderFormats != null) s.attribute("", "applyBorderFormats", obj.applyBorderFormats.toString());
            if (obj.applyFontFormats != null) s.attribute("", "applyFontFormats", obj.applyFontFormats.toString());
            if (obj.applyPatternFormats != null) s.attribute("", "applyPatternFormats", obj.applyPatternFormats.toString());
            if (obj.applyAlignmentFormats != null) s.attribute("", "applyAlignmentFormats", obj.applyAlignmentFormats.toString());
            if (obj.applyWidthHeightFormats != null) s.attribute("", "applyWidthHeightFormats", obj.applyWidthHeightFormats.toString());
            s.attribute("", "ref", obj.ref.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                // Each child serializes itself under its own tag name and passes itself as self,
                // so its output nests inside this element's tags.
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            System.err.println("CT_RevisionAutoFormatting");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
