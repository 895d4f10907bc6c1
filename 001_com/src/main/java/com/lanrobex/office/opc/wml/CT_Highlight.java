/*
 * Holds one required string attribute, val, and a child list, and serializes them as an element in
 * the WordprocessingML main namespace. serialize writes the start tag, val, each child in
 * insertion order and the end tag, and prints any failure to stderr without rethrowing it.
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
public class CT_Highlight extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        // Stores the member even though isSupportedChild rejects every non-null member.
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // Throws NullPointerException for null; returns false for anything else.
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_Highlight src = (CT_Highlight) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // With val still null, this throws NullPointerException, and the catch leaves the
            // element with only its start tag written.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Highlight");
            System.err.println(ex);
        }
    }
}
