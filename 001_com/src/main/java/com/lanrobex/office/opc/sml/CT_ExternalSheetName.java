/*
 * Writes one spreadsheetml element whose single val attribute carries the field of that name.
 * acceptsChild rejects every member, though addMember still stores any element handed to it.
 * serialize writes the stored children after the attribute and then closes the tag.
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
public class CT_ExternalSheetName extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    @Nullable
    public String val;
    @Nonnull
    private List<OfficeElement> members;

    public CT_ExternalSheetName() {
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
     * False for every member, so no child qualifies under this check. A null member throws
     * NullPointerException from getClass instead.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_ExternalSheetName elemExternalSheetName = (CT_ExternalSheetName)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // A null val makes toString throw here. The catch prints it, and the start tag
                // opened above receives no end tag from this call.
                xmlSerialize.attribute("", "val", elemExternalSheetName.val.toString());
                final Iterator<OfficeElement> iterator = elemExternalSheetName.iterateMembers();
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                // Printing the class name first tells which element's serialize failed when
                // several share standard error.
                System.err.println("CT_ExternalSheetName");
                System.err.println(e);
            }
    }
}
