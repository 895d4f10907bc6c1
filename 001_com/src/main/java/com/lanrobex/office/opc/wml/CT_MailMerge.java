package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with no attributes of its own. All of its content comes from its children.
 */
@c
public class CT_MailMerge
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    /**
     * Children are written in insertion order. addMember does not consult canContain, so order and
     * type are entirely up to the caller.
     */
    @g
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement o) {
        members.add(o);
    }

    /**
     * Every check calls e.getClass(), so a null argument throws NullPointerException at the first
     * check. Each check returns as soon as it answers true, so the order of the checks decides
     * only which one answers, not the result.
     */
    public boolean canContain(OfficeElement e) {
        Class<CT_MailMergeDocType> docTypeClass = CT_MailMergeDocType.class;
        Class<? extends OfficeElement> classForDocType = e.getClass();
        if (docTypeClass.isInstance(classForDocType)) return true;
        Class<CT_OnOff> firstOnOffClass = CT_OnOff.class;
        Class<? extends OfficeElement> classForFirstOnOff = e.getClass();
        if (firstOnOffClass.isInstance(classForFirstOnOff)) return true;
        Class<CT_MailMergeDataType> dataTypeClass = CT_MailMergeDataType.class;
        Class<? extends OfficeElement> classForDataType = e.getClass();
        if (dataTypeClass.isInstance(classForDataType)) return true;
        Class<CT_String> firstStringClass = CT_String.class;
        Class<? extends OfficeElement> classForFirstString = e.getClass();
        if (firstStringClass.isInstance(classForFirstString)) return true;
        // This repeats the CT_String check above with the same class, so it can only give the same
        // answer as that earlier check. The same holds for the later repeats of CT_String, CT_Rel,
        // CT_OnOff and CT_DecimalNumber.
        Class<CT_String> secondStringClass = CT_String.class;
        Class<? extends OfficeElement> classForSecondString = e.getClass();
        if (secondStringClass.isInstance(classForSecondString)) return true;
        Class<CT_Rel> firstRelClass = CT_Rel.class;
        Class<? extends OfficeElement> classForFirstRel = e.getClass();
        if (firstRelClass.isInstance(classForFirstRel)) return true;
        Class<CT_Rel> secondRelClass = CT_Rel.class;
        Class<? extends OfficeElement> classForSecondRel = e.getClass();
        if (secondRelClass.isInstance(classForSecondRel)) return true;
        Class<CT_OnOff> secondOnOffClass = CT_OnOff.class;
        Class<? extends OfficeElement> classForSecondOnOff = e.getClass();
        if (secondOnOffClass.isInstance(classForSecondOnOff)) return true;
        Class<CT_MailMergeDest> destClass = CT_MailMergeDest.class;
        Class<? extends OfficeElement> classForDest = e.getClass();
        if (destClass.isInstance(classForDest)) return true;
        Class<CT_String> thirdStringClass = CT_String.class;
        Class<? extends OfficeElement> classForThirdString = e.getClass();
        if (thirdStringClass.isInstance(classForThirdString)) return true;
        Class<CT_String> fourthStringClass = CT_String.class;
        Class<? extends OfficeElement> classForFourthString = e.getClass();
        if (fourthStringClass.isInstance(classForFourthString)) return true;
        Class<CT_OnOff> thirdOnOffClass = CT_OnOff.class;
        Class<? extends OfficeElement> classForThirdOnOff = e.getClass();
        if (thirdOnOffClass.isInstance(classForThirdOnOff)) return true;
        Class<CT_OnOff> fourthOnOffClass = CT_OnOff.class;
        Class<? extends OfficeElement> classForFourthOnOff = e.getClass();
        if (fourthOnOffClass.isInstance(classForFourthOnOff)) return true;
        Class<CT_DecimalNumber> firstDecimalClass = CT_DecimalNumber.class;
        Class<? extends OfficeElement> classForFirstDecimal = e.getClass();
        if (firstDecimalClass.isInstance(classForFirstDecimal)) return true;
        Class<CT_DecimalNumber> secondDecimalClass = CT_DecimalNumber.class;
        Class<? extends OfficeElement> classForSecondDecimal = e.getClass();
        if (secondDecimalClass.isInstance(classForSecondDecimal)) return true;
        // The last check's answer is returned directly, and it is reached only when every earlier
        // check failed.
        Class<CT_Odso> odsoClass = CT_Odso.class;
        Class<? extends OfficeElement> classForOdso = e.getClass();
        return odsoClass.isInstance(classForOdso);
    }

    /**
     * With no attribute fields, a null field cannot interrupt this method. With no members, only
     * the start and end tags are written. Each child writes itself using its own getTagName result
     * as the tag name, and the shown element types catch their own exceptions, so this loop keeps
     * going past a child that fails.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String namespace) {
        try {
            CT_MailMerge temp = (CT_MailMerge) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace);
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = (OfficeElement) it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespace);
        } catch (Exception _ex) {
            System.err.println("CT_MailMerge");
            System.err.println(_ex);
        }
    }

}
