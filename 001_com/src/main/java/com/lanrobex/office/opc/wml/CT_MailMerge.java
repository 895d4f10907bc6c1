package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with no attributes of its own. All of its content comes from its children.
 */
@NotThreadSafe
public class CT_MailMerge
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    /**
     * Children are written in insertion order. addMember does not consult canContain, so order and
     * type are entirely up to the caller.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement o) {
        members.add(o);
    }

    /**
     * A null e is not accepted. Each check returns as soon as it answers true, so the order of the
     * checks decides only which one answers, not the result.
     */
    public boolean canContain(OfficeElement e) {
        if (CT_MailMergeDocType.class.isInstance(e)) return true;
        if (CT_OnOff.class.isInstance(e)) return true;
        if (CT_MailMergeDataType.class.isInstance(e)) return true;
        if (CT_String.class.isInstance(e)) return true;
        // This repeats the CT_String check above with the same class, so it can only give the same
        // answer as that earlier check. The same holds for the later repeats of CT_String, CT_Rel,
        // CT_OnOff and CT_DecimalNumber.
        if (CT_String.class.isInstance(e)) return true;
        if (CT_Rel.class.isInstance(e)) return true;
        if (CT_Rel.class.isInstance(e)) return true;
        if (CT_OnOff.class.isInstance(e)) return true;
        if (CT_MailMergeDest.class.isInstance(e)) return true;
        if (CT_String.class.isInstance(e)) return true;
        if (CT_String.class.isInstance(e)) return true;
        if (CT_OnOff.class.isInstance(e)) return true;
        if (CT_OnOff.class.isInstance(e)) return true;
        if (CT_DecimalNumber.class.isInstance(e)) return true;
        if (CT_DecimalNumber.class.isInstance(e)) return true;
        // The last check's answer is returned directly, and it is reached only when every earlier
        // check failed.
        return CT_Odso.class.isInstance(e);
    }

    /**
     * With no attribute fields, a null field cannot interrupt this method. With no members, only
     * the start and end tags are written. Each child writes itself using its own getTagName result
     * as the tag name. A child that fails and passes its error on ends the loop, and the error is
     * printed here.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_MailMerge temp = (CT_MailMerge) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_MailMerge");
            System.err.println(_ex);
        }
    }

}
