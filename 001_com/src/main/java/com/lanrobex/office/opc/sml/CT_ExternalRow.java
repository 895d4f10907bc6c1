/*
 * Writes one spreadsheetml row element whose r attribute comes from the r field, followed by its
 * children. acceptsChild admits only CT_ExternalCell instances, but addMember stores any element
 * without checking. serialize emits the children in the order they were added.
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
public class CT_ExternalRow extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    public Long r;
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_ExternalRow() {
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
        return CT_ExternalCell.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalRow elemExternalRow = (CT_ExternalRow)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // The empty namespace string writes r without a prefix. A null r throws here; the
                // exception is printed below and the rest of the element is skipped.
                xmlSerialize.attribute("", "r", elemExternalRow.r.toString());
                final Iterator<OfficeElement> iterator = elemExternalRow.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    // Each child picks its own tag name through getTagName, so this loop needs no
                    // knowledge of the child types.
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalRow");
                System.err.println(e);
            }
    }
}
