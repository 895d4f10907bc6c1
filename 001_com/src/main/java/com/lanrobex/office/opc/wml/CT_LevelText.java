/*
 * Holds two string attributes and a child list, and writes them as one WordprocessingML element
 * through an XmlSerializer. serialize takes its data from the object argument, not from this. It
 * writes both attributes in a fixed order, then each child in insertion order, then the end tag.
 * canContain rejects every non-null element.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LevelText
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nullable
    public String val;
    @Nullable
    public String null2;
    /**
     * Insertion-ordered children; addMember does not check them against canContain.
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
            CT_LevelText temp = (CT_LevelText) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // Attributes must come straight after startTag, since XmlSerializer accepts them only
            // before content; a null field throws at toString here and the catch takes over.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    temp.val.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "null2",
                    temp.null2.toString());
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            // Any failure is printed to stderr and not rethrown, so the method returns normally
            // even when only the start tag was written.
            System.err.println("CT_LevelText");
            System.err.println(_ex);
        }
    }

}
