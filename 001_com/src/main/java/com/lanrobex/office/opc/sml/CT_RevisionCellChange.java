/*
 * Describes a cell-change revision element and writes it with its attributes and child elements.
 * Most boolean fields start from the string "false" parsed through the shared ITypeFormatter.
 * serialize writes every attribute except numFmtId unconditionally, and numFmtId appears only when
 * set. rId and sId have no initial value and must be assigned before serialize. Children come from
 * addMember and are written after the attributes, in the order they were added.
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
public class CT_RevisionCellChange extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public Long rId;
    /**
     * Each of these flags starts from a parsed default rather than null, so a new instance already
     * has a value to write for it.
     */
    @Nullable
    public Boolean ua = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean ra = ITypeFormatter.BOOLEAN.parse("false");
    @Nonnull
    public Long sId;
    @Nullable
    public Boolean odxf = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean xfDxf = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean s = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean dxf = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * Of the optional fields, only numFmtId has no default; it stays null until assigned.
     */
    @Nullable
    public Long numFmtId;
    @Nullable
    public Boolean quotePrefix = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean oldQuotePrefix = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean ph = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean oldPh = ITypeFormatter.BOOLEAN.parse("false");
    @Nullable
    public Boolean endOfListFormulaUpdate = ITypeFormatter.BOOLEAN.parse("false");

    public CT_RevisionCellChange() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        // Accepts CT_Cell, CT_Dxf and CT_ExtensionList instances. Any other type yields false, and
        // so does null, because isInstance returns false for null.
        return (CT_Cell.class.isInstance(obj) || CT_Cell.class.isInstance(obj) || CT_Dxf.class.isInstance(obj) || CT_Dxf.class.isInstance(obj) || CT_ExtensionList.class.isInstance(obj));
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionCellChange obj = (CT_RevisionCellChange) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "rId", obj.rId.toString());
            s.attribute("", "ua", obj.ua.toString());
            s.attribute("", "ra", obj.ra.toString());
            s.attribute("", "sId", obj.sId.toString());
            s.attribute("", "odxf", obj.odxf.toString());
            s.attribute("", "xfDxf", obj.xfDxf.toString());
            // The field s shares its name with the serializer parameter s: obj.s names the field,
            // and s alone names the serializer.
            s.attribute("", "s", obj.s.toString());
            s.attribute("", "dxf", obj.dxf.toString());
            // Example: a numFmtId of 164 adds numFmtId="164" to the start tag, while null leaves
            // the attribute out.
            if (obj.numFmtId != null) {
                s.attribute("", "numFmtId", obj.numFmtId.toString());
            }
            s.attribute("", "quotePrefix", obj.quotePrefix.toString());
            s.attribute("", "oldQuotePrefix", obj.oldQuotePrefix.toString());
            s.attribute("", "ph", obj.ph.toString());
            s.attribute("", "oldPh", obj.oldPh.toString());
            s.attribute("", "endOfListFormulaUpdate", obj.endOfListFormulaUpdate.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Failures are printed with the class name to standard error and swallowed, so
            // serialize returns normally to its caller.
            System.err.println("CT_RevisionCellChange");
            System.err.println(e);
        }
    }
}
