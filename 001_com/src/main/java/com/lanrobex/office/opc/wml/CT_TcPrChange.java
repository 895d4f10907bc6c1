/*
 * Holds one tracked change of cell properties, with a revision id, an author and an optional date,
 * and writes it as a WordprocessingML element. Its children are meant to be CT_TcPrInner elements,
 * which in turn hold the cell property elements. Serializing it therefore writes the change
 * attributes and then that nested property set, in insertion order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TcPrChange extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String author;

    @Nullable public Date date;

    @Nonnull public BigInteger id;

    /**
     * Insertion-ordered list. addMember appends to it without calling accepts.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * True for CT_TcPrInner and its subclasses. A null e throws NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        return CT_TcPrInner.class.isAssignableFrom(e.getClass());
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            // The element written is the argument, not this. A mismatched type fails the cast and is only
            // printed.
            CT_TcPrChange src = (CT_TcPrChange) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // Attributes go before any child tag; id and author must be set, date is optional.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", src.id.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", src.author.toString());
            // Formatted as an xsd:dateTime in UTC.
            if (src.date != null) {
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(src.date));
            }
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TcPrChange");
            System.err.println(ex);
        }
    }
}
