/*
 * Holds three string attributes and a child list, and writes them as one WordprocessingML element
 * through an XmlSerializer. serialize reads the object passed to it rather than this. It writes
 * legacy, legacySpace and legacyIndent in that order, then each child in insertion order, then the
 * end tag. canContain rejects every non-null element.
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
public class CT_LvlLegacy
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nullable
    public String legacy;
    @Nullable
    public String legacySpace;
    @Nullable
    public String legacyIndent;
    /**
     * Insertion-ordered children; addMember does not consult canContain.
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
            CT_LvlLegacy temp = (CT_LvlLegacy) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // The three attributes have no null checks, so the first null one throws at toString
            // and no later attribute, child or end tag is written.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacy",
                    temp.legacy.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacySpace",
                    temp.legacySpace.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacyIndent",
                    temp.legacyIndent.toString());
            // Children come only after every attribute, because XmlSerializer takes attributes
            // only directly after startTag.
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_LvlLegacy");
            // Printed to stderr and not rethrown; the method returns normally with any partial
            // output left in the serializer.
            System.err.println(_ex);
        }
    }

}
