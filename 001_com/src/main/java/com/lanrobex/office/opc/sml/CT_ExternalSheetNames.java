/*
 * Gathers CT_ExternalSheetName children into one spreadsheetml element with no attributes.
 * acceptsChild names the one child type it allows, while addMember appends without checking.
 * serialize writes the start tag, lets each stored child serialize itself under its own tag name
 * in insertion order, and writes the matching end tag.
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
public class CT_ExternalSheetNames extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalSheetNames() {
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
        // Subclasses of CT_ExternalSheetName also pass; null does not.
        return CT_ExternalSheetName.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalSheetNames elemExternalSheetNames = (CT_ExternalSheetNames)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                final Iterator<OfficeElement> iterator = elemExternalSheetNames.iterateMembers();
                // An empty list gives just the start and end tags.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalSheetNames");
                System.err.println(e);
            }
    }
}
