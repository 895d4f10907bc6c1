/*
 * Models one spreadsheetml element that has a sheetId and a refreshError flag and contains
 * CT_ExternalRow children. The constructor gives refreshError a value by parsing the text "false"
 * through the shared boolean formatter. sheetId stays null until the caller sets it. serialize
 * writes both attributes every time, then each child in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalSheetData extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    /**
     * Has no default. serialize calls toString on it, so a null value throws and the catch ends
     * this element's output.
     */
    @Nonnull
    public Long sheetId;
    @Nullable
    public Boolean refreshError;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalSheetData() {
        super();
        // Seeded through the formatter, so the attribute has a value unless a caller later clears
        // the field.
        this.refreshError = ITypeFormatter.BOOLEAN.parse("false");
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    public boolean acceptsChild(final OfficeElement member) {
        return CT_ExternalRow.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalSheetData elemExternalSheetData = (CT_ExternalSheetData)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                xmlSerialize.attribute("", "sheetId", elemExternalSheetData.sheetId.toString());
                // Written without a null check. Setting the field to null makes toString throw,
                // and the catch below reports it like any other failure.
                xmlSerialize.attribute("", "refreshError", elemExternalSheetData.refreshError.toString());
                final Iterator<OfficeElement> iterator = elemExternalSheetData.iterateMembers();
                // Attributes are all written before this loop, because the serializer accepts
                // attribute calls only directly after startTag.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalSheetData");
                System.err.println(e);
            }
    }
}
