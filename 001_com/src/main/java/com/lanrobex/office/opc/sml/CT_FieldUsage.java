/*
 * Writes one spreadsheetml element that carries a required integer x attribute. acceptsChild
 * admits nothing, but addMember stores any element it is given. serialize writes those stored
 * children after the attribute, in insertion order, each under its own tag name.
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
public class CT_FieldUsage extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nonnull
    public Integer x;
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_FieldUsage() {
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
     * False for every member. A null member throws NullPointerException from getClass before the
     * return is reached.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_FieldUsage elemFieldUsage = (CT_FieldUsage)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // A null x makes toString throw. The catch prints the exception, and this call
                // writes no end tag.
                xmlSerialize.attribute("", "x", elemFieldUsage.x.toString());
                final Iterator<OfficeElement> iterator = elemFieldUsage.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                // Errors are printed after the class name and not rethrown.
                System.err.println("CT_FieldUsage");
                System.err.println(e);
            }
    }
}
