/*
 * Collects CT_ExternalSheetData children into one spreadsheetml element that has no attributes.
 * addMember stores any element, and acceptsChild is the only type check offered. serialize wraps
 * the stored children, in insertion order, between a start tag and an end tag that use the name
 * passed in.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalSheetDataSet extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalSheetDataSet() {
        super();
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    public boolean acceptsChild(final OfficeElement member) {
        // Subclasses of CT_ExternalSheetData also pass; null returns false.
        return CT_ExternalSheetData.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalSheetDataSet elemExternalSheetDataSet = (CT_ExternalSheetDataSet)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                final Iterator<OfficeElement> iterator = elemExternalSheetDataSet.iterateMembers();
                // With no members, only the start tag and the end tag are written.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalSheetDataSet");
                System.err.println(e);
            }
    }
}
