/*
 * Writes one spreadsheetml element with a required integer x attribute. acceptsChild rejects every
 * member, though addMember stores whatever it is given. serialize writes any stored children after
 * the attribute, in insertion order.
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
public class CT_Field extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    public Integer x;
    @Nonnull
    private List<OfficeElement> members;

    public CT_Field() {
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
     * Returns false for every member; a null member throws NullPointerException from getClass
     * first.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_Field elemField = (CT_Field)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // A null x throws here. The catch below prints the exception, and the element is
                // left without its end tag from this call.
                xmlSerialize.attribute("", "x", elemField.x.toString());
                final Iterator<OfficeElement> iterator = elemField.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_Field");
                System.err.println(e);
            }
    }
}
