/*
 * Groups CT_ExternalReference children into one spreadsheetml element that has no attributes.
 * acceptsChild admits only that type, while addMember stores whatever it is given. serialize
 * writes the start tag, asks each stored child to serialize itself under its own tag name, then
 * writes the end tag.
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
public class CT_ExternalReferences extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalReferences() {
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
        // Subclasses of CT_ExternalReference pass as well; null does not.
        return CT_ExternalReference.class.isInstance(member);
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalReferences elemExternalReferences = (CT_ExternalReferences)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                final Iterator<OfficeElement> iterator = elemExternalReferences.iterateMembers();
                // An empty member list yields only the start tag and the end tag.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalReferences");
                System.err.println(e);
            }
    }
}
