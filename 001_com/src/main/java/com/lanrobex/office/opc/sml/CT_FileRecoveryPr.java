package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FileRecoveryPr extends OfficeElement
{
    private static final long serialVersionUID = -1L;
    /**
     * Written unconditionally by serialize, like the other three flags. A caller that sets any of
     * them to null makes toString throw in serialize.
     */
    @Nullable
    public Boolean autoRecover;
    @Nullable
    public Boolean crashSave;
    @Nullable
    public Boolean dataExtractLoad;
    @Nullable
    public Boolean repairLoad;
    @Nonnull
    private List<OfficeElement> members;

    public CT_FileRecoveryPr() {
        super();
        // The only flag seeded from "true"; the remaining three are seeded from "false".
        this.autoRecover = ITypeFormatter.BOOLEAN.parse("true");
        this.crashSave = ITypeFormatter.BOOLEAN.parse("false");
        this.dataExtractLoad = ITypeFormatter.BOOLEAN.parse("false");
        this.repairLoad = ITypeFormatter.BOOLEAN.parse("false");
        this.members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }
    
    public void addMember(final OfficeElement elem) {
        this.members.add(elem);
    }
    
    /**
     * Returns false for every member. A null member throws NullPointerException from getClass
     * instead.
     */
    public boolean acceptsChild(final OfficeElement member) {
        final Class<?> memberClass = member.getClass();
        return false;
    }
    
    @Override
    public void serialize(final OfficeElement elem, final XmlSerializer
        xmlSerialize, final String name) {
            try {
                final CT_FileRecoveryPr elemFileRecoveryPr = (CT_FileRecoveryPr)elem;
                xmlSerialize.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
                // All four attributes go out before any child, because the serializer accepts
                // attribute calls only directly after startTag.
                xmlSerialize.attribute("", "autoRecover", elemFileRecoveryPr.autoRecover.toString());
                xmlSerialize.attribute("", "crashSave", elemFileRecoveryPr.crashSave.toString());
                xmlSerialize.attribute("", "dataExtractLoad", elemFileRecoveryPr.dataExtractLoad.toString());
                xmlSerialize.attribute("", "repairLoad", elemFileRecoveryPr.repairLoad.toString());
                final Iterator<OfficeElement> iterator = elemFileRecoveryPr.iterateMembers();
                // Stored members are written even though acceptsChild rejects all of them, because
                // addMember does not consult it.
                while (iterator.hasNext()) {
                    final OfficeElement ielem = iterator.next();
                    ielem.serialize(ielem, xmlSerialize, ielem.getTagName());
                }
                xmlSerialize.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
            }
            catch (Exception e) {
                System.err.println("CT_FileRecoveryPr");
                System.err.println(e);
            }
    }
}
