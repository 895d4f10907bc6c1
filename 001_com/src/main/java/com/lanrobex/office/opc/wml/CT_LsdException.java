/*
 * Holds a style name, five optional style settings and a child list, and writes them as one
 * WordprocessingML element. serialize reads its object argument and writes all six attributes in a
 * fixed order with no null checks. It then writes each child in insertion order and closes the
 * element. canContain rejects every non-null element, while CT_LatentStyles is the container whose
 * canContain accepts this type.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LsdException
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nonnull
    public String name;
    @Nullable
    public String locked;
    @Nullable
    public BigInteger uiPriority;
    @Nullable
    public String semiHidden;
    @Nullable
    public String unhideWhenUsed;
    @Nullable
    public String qFormat;
    /**
     * Children in insertion order, written after the attributes.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement o) {
        members.add(o);
    }

    public boolean canContain(OfficeElement e) {
        e.getClass(); // throws on null
        return false;
    }

    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_LsdException temp = (CT_LsdException) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // Attributes come out in this order: name, locked, uiPriority, semiHidden,
            // unhideWhenUsed, qFormat. The first null field throws at toString, which skips every
            // later attribute, the children and the end tag.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name",
                    temp.name.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "locked",
                    temp.locked.toString());
            // uiPriority is a BigInteger written in decimal, so 99 becomes "99".
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uiPriority",
                    temp.uiPriority.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "semiHidden",
                    temp.semiHidden.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "unhideWhenUsed",
                    temp.unhideWhenUsed.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "qFormat",
                    temp.qFormat.toString());
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_LsdException");
            // Not rethrown, so when CT_LatentStyles writes this as a child, it sees a normal
            // return and goes on to its next child.
            System.err.println(_ex);
        }
    }

}
