/*
 * Represents a formatting revision over a range given by sqref, and writes it as an XML element
 * with attributes and child elements. sheetId and sqref are required and have no default. xfDxf
 * and s start from the parsed string "false", and start and length are optional. Children are
 * checked by isAcceptedChild as CT_Dxf or CT_ExtensionList and written after the attributes. Any
 * failure is printed and swallowed.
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
public class CT_RevisionFormatting extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public Long sheetId;
    @Nullable
    public Boolean xfDxf = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * serialize reads this field as obj.s, because the parameter s there is the XmlSerializer.
     */
    @Nullable
    public Boolean s = ITypeFormatter.BOOLEAN.parse("false");
    /**
     * sqref is required. start and length below have no initial value and are written only when
     * set.
     */
    @Nonnull
    public String sqref;
    @Nullable
    public Long start;
    @Nullable
    public Long length;

    public CT_RevisionFormatting() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        // Null and other types yield false, because isInstance is false for null.
        return (CT_Dxf.class.isInstance(obj) || CT_ExtensionList.class.isInstance(obj));
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_RevisionFormatting obj = (CT_RevisionFormatting) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "sheetId", obj.sheetId.toString());
            s.attribute("", "xfDxf", obj.xfDxf.toString());
            s.attribute("", "s", obj.s.toString());
            s.attribute("", "sqref", obj.sqref.toString());
            // start and length are independent, so either may be written without the other. For
            // example, a start of 4 with a null length writes only start="4".
            if (obj.start != null) {
                s.attribute("", "start", obj.start.toString());
            }
            if (obj.length != null) {
                s.attribute("", "length", obj.length.toString());
            }
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            System.err.println("CT_RevisionFormatting");
            System.err.println(e);
        }
    }
}
