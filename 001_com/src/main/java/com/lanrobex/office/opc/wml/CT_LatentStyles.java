/*
 * Models a latent-styles element as six optional attributes plus a list of child elements, and
 * writes it as one element in the WordprocessingML main namespace through an XmlSerializer.
 * Callers fill the public fields, add children with addMember, then call serialize. serialize
 * writes the start tag, each non-null attribute, each child in insertion order, and then the end
 * tag. canContain accepts only CT_LsdException instances, but addMember adds whatever it is given
 * without asking canContain.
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
public class CT_LatentStyles
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nullable
    public String defLockedState;
    @Nullable
    public BigInteger defUIPriority;
    @Nullable
    public String defSemiHidden;
    @Nullable
    public String defUnhideWhenUsed;
    @Nullable
    public String defQFormat;
    @Nullable
    public BigInteger count;
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * The iterator walks the live list, so adding a member during iteration makes its next step
     * throw ConcurrentModificationException.
     */
    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement o) {
        members.add(o);
    }

    /**
     * isInstance answers false for null, so a null e yields false here instead of throwing.
     */
    public boolean canContain(OfficeElement e) {
        return CT_LsdException.class.isInstance(e);
    }

    /**
     * Writes the object argument, not this. The tagName argument is used as the element's local
     * name, and the WordprocessingML URI is used as its namespace. Any exception is printed to
     * stderr and passed on to the caller.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            // An object of another type fails this cast before anything is written, and the catch
            // wraps and rethrows it.
            CT_LatentStyles temp = (CT_LatentStyles) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // An attribute field that is null is left out of the start tag. XmlSerializer accepts
            // attributes only directly after startTag, so these calls must come before the child
            // loop.
            if (temp.defLockedState != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defLockedState",
                        temp.defLockedState.toString());
            if (temp.defUIPriority != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUIPriority",
                        temp.defUIPriority.toString());
            if (temp.defSemiHidden != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defSemiHidden",
                        temp.defSemiHidden.toString());
            if (temp.defUnhideWhenUsed != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUnhideWhenUsed",
                        temp.defUnhideWhenUsed.toString());
            if (temp.defQFormat != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defQFormat",
                        temp.defQFormat.toString());
            if (temp.count != null)
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "count",
                        temp.count.toString());
            // Each child writes itself under the tag name from its own getTagName; an exception a
            // child passes on stops the loop, so endTag below is not reached.
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_LatentStyles");
            System.err.println(_ex);
            // Wrapping lets the checked IOException thrown by XmlSerializer calls leave a method
            // that declares no throws clause.
            throw new RuntimeException(_ex);
        }
    }

}
