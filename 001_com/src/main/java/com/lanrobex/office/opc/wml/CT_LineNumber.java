/*
 * Holds line-numbering settings, two as BigInteger and two as String, plus a child list, and
 * writes them as one WordprocessingML element. serialize reads the object passed to it rather than
 * this. It writes the four attributes in a fixed order without null checks, then each child in
 * insertion order, then the end tag. canContain rejects every non-null element.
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
public class CT_LineNumber
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nullable
    public BigInteger countBy;
    @Nullable
    public BigInteger start;
    @Nullable
    public String distance;
    @Nullable
    public String restart;
    /**
     * Children kept in insertion order; addMember adds without consulting canContain.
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
            CT_LineNumber temp = (CT_LineNumber) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // BigInteger values are written in decimal, so a countBy of 5 becomes "5"; a null
            // field throws at toString and jumps to the catch.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy",
                    temp.countBy.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start",
                    temp.start.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance",
                    temp.distance.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart",
                    temp.restart.toString());
            // Children follow all four attributes because XmlSerializer accepts attributes only
            // right after startTag.
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            // The error is printed and not rethrown; output written before the failure, such as
            // the start tag, stays in the serializer.
            System.err.println("CT_LineNumber");
            System.err.println(_ex);
        }
    }

}
