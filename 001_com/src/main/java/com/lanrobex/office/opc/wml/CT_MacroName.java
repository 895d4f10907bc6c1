/*
 * Holds one required string value and a child list, and writes them as one WordprocessingML
 * element through an XmlSerializer. serialize reads from its object argument and writes val. It
 * then writes each child in insertion order and closes the element. canContain rejects every
 * non-null element.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MacroName
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nonnull
    public String val;
    /**
     * Children in insertion order for serialize.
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
            CT_MacroName temp = (CT_MacroName) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // val is passed through as stored, with no checks on its text; a null val throws here
            // after the start tag.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    temp.val.toString());
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_MacroName");
            // The error is printed and not rethrown, so the caller sees a normal return.
            System.err.println(_ex);
        }
    }

}
