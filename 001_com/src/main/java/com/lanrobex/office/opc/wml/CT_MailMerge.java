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
        Class<CT_MailMergeDocType> docTypeClass = CT_MailMergeDocType.class;
        if (docTypeClass.isInstance(e)) return true;
        Class<CT_OnOff> firstOnOffClass = CT_OnOff.class;
        if (firstOnOffClass.isInstance(e)) return true;
        Class<CT_MailMergeDataType> dataTypeClass = CT_MailMergeDataType.class;
        if (dataTypeClass.isInstance(e)) return true;
        Class<CT_String> firstStringClass = CT_String.class;
        if (firstStringClass.isInstance(e)) return true;
        // This repeats the CT_String check above with the same class, so it can only give the same
        // answer as that earlier check. The same holds for the later repeats of CT_String, CT_Rel,
        // CT_OnOff and CT_DecimalNumber.
        Class<CT_String> secondStringClass = CT_String.class;
        if (secondStringClass.isInstance(e)) return true;
        Class<CT_Rel> firstRelClass = CT_Rel.class;
        if (firstRelClass.isInstance(e)) return true;
        Class<CT_Rel> secondRelClass = CT_Rel.class;
        if (secondRelClass.isInstance(e)) return true;
        Class<CT_OnOff> secondOnOffClass = CT_OnOff.class;
        if (secondOnOffClass.isInstance(e)) return true;
        Class<CT_MailMergeDest> destClass = CT_MailMergeDest.class;
        if (destClass.isInstance(e)) return true;
        Class<CT_String> thirdStringClass = CT_String.class;
        if (thirdStringClass.isInstance(e)) return true;
        Class<CT_String> fourthStringClass = CT_String.class;
        if (fourthStringClass.isInstance(e)) return true;
        Class<CT_OnOff> thirdOnOffClass = CT_OnOff.class;
        if (thirdOnOffClass.isInstance(e)) return true;
        Class<CT_OnOff> fourthOnOffClass = CT_OnOff.class;
        if (fourthOnOffClass.isInstance(e)) return true;
        Class<CT_DecimalNumber> firstDecimalClass = CT_DecimalNumber.class;
        if (firstDecimalClass.isInstance(e)) return true;
        Class<CT_DecimalNumber> secondDecimalClass = CT_DecimalNumber.class;
        if (secondDecimalClass.isInstance(e)) return true;
        // The last check's answer is returned directly, and it is reached only when every earlier
        // check failed.
        Class<CT_Odso> odsoClass = CT_Odso.class;
        return odsoClass.isInstance(e);
    }

    /**
     * With no attribute fields, a null field cannot interrupt this method. With no members, only
     * the start and end tags are written. Each child writes itself using its own getTagName result
     * as the tag name. A child that fails and passes its error on ends the loop, and the error is
     * printed here.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String namespace) {
        try {
            CT_MailMerge temp = (CT_MailMerge) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace);
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace);
        } catch (Exception _ex) {
            System.err.println("CT_MailMerge");
            System.err.println(_ex);
        }
    }

}
