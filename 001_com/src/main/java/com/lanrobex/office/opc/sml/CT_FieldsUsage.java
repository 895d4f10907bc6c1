/*
 * Wraps CT_FieldUsage children in one spreadsheetml element with a count attribute. The caller
 * sets count; nothing here derives it from the member list or checks it against the member list.
 * serialize writes count, then each stored child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FieldsUsage extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nullable
    public Long count;
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_FieldsUsage() {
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
        // Subclasses of CT_FieldUsage pass as well; null returns false.
        return CT_FieldUsage.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_FieldsUsage elemFieldsUsage = (CT_FieldsUsage)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // Written without a null check. A null count throws here, and the catch below
                // prints the exception and skips the children and the end tag.
                xmlSerialize.attribute("", "count", elemFieldsUsage.count.toString());
                final Iterator<OfficeElement> iterator = elemFieldsUsage.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_FieldsUsage");
                System.err.println(e);
            }
    }
}
