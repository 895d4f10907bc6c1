/*
 * Writes one spreadsheetml element that carries an id attribute in the relationships namespace,
 * followed by any children stored through addMember. The id field must be set before serialize
 * runs. Children are written in insertion order, each under the tag name it reports.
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
public class CT_ExternalReference extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    public String id;
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_ExternalReference() {
        super();
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    /**
     * Returns false for every member, so this element admits no child under this check. A null
     * member throws NullPointerException from getClass before the return is reached.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalReference elemExternalReference = (CT_ExternalReference)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // If id is null, toString throws here. The catch below prints the exception, and
                // this call writes no end tag for the element it opened.
                xmlSerialize.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", elemExternalReference.id.toString());
                final Iterator<OfficeElement> iterator = elemExternalReference.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_ExternalReference");
                System.err.println(e);
            }
    }
}
