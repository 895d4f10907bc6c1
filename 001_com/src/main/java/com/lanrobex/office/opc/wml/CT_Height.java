/*
 * Stores two string attributes, val and hRule, plus a child list, and writes them as one element
 * in the WordprocessingML main namespace. serialize emits val and then hRule inside the start tag,
 * then each child in insertion order, then the end tag. Any exception is printed to stderr and the
 * method returns normally.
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
public class CT_Height extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * Both attribute fields may be null, yet serialize dereferences each one, so both need values
     * for complete output.
     */
    @Nullable
    public String hRule;
    @Nullable
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // A null member throws NullPointerException; any other member is reported unsupported.
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_Height src = (CT_Height) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            // val is written before hRule. If val is null, neither attribute is written; if only
            // hRule is null, val is already written when the exception occurs, and no children or
            // end tag follow.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule", src.hRule.toString());
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Height");
            // Only the class name and the exception text are printed; no stack trace is printed.
            System.err.println(ex);
        }
    }
}
