package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a single val attribute and no accepted child types.
 */
@NotThreadSafe
public class CT_LevelSuffix
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    /**
     * This stores the element without checking canContain, so children can still be added and
     * serialized even though canContain rejects every type.
     */
    public void addMember(OfficeElement o) {
        members.add(o);
    }

    /**
     * For every non-null element this answers false.
     */
    public boolean canContain(OfficeElement e) {
        e.getClass(); // throws on null
        return false;
    }

    /**
     * Writes val and then any stored children. If val is null, toString throws after startTag. The
     * exception is printed and rethrown to the caller, and the start tag never gets its end tag.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_LevelSuffix temp = (CT_LevelSuffix) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    temp.val.toString());
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_LevelSuffix");
            System.err.println(_ex);
            throw new RuntimeException(_ex);
        }
    }

}
