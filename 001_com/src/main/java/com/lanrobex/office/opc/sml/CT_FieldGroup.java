/*
 * Writes one spreadsheetml element with two optional numeric attributes, par and base, and child
 * elements of three allowed types. Attributes come first and then the children in insertion order,
 * which keeps the serializer's rule that attributes follow startTag directly. addMember stores
 * children without consulting acceptsChild.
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
public class CT_FieldGroup extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nullable
    public Long par;
    @Nullable
    public Long base;
    @Nonnull
    private List<OfficeElement> members;

    
    public CT_FieldGroup() {
        super();

        // Only the member list is created here; the list is never null after construction.
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    public boolean acceptsChild(final OfficeElement member) {
        // Any of the three listed types, or a subclass of one, is accepted; a null member gives
        // false.
        return CT_RangePr.class.isInstance(member) || CT_DiscretePr.class.isInstance(member) || CT_GroupItems.class.isInstance(member);
    }
    
   
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_FieldGroup elemFieldGroup = (CT_FieldGroup)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // par and base are each written only when set. For
                // example, par = 2 and base = 0 give par="2" base="0".
                if (elemFieldGroup.par != null) {
                    xmlSerialize.attribute("", "par", elemFieldGroup.par.toString());
                }
                if (elemFieldGroup.base != null) {
                    xmlSerialize.attribute("", "base", elemFieldGroup.base.toString());
                }
                final Iterator<OfficeElement> iterator = elemFieldGroup.iterateMembers();
                // The children are written after both optional attributes. Writing an attribute
                // after a child would be refused by the serializer.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_FieldGroup");
                System.err.println(e);
            }
    }
}
