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

/**
 * Carries id, author and date attributes. Children must be a CT_TcPrInner or a subclass to pass
 * accepts.
 */
@NotThreadSafe
public class CT_TcPrChange extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String author;

    @Nullable public Date date;

    @Nonnull public BigInteger id;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    public boolean accepts(OfficeElement e) {
        // A null e throws NullPointerException, and addMember itself never checks this.
        return CT_TcPrInner.class.isAssignableFrom(e.getClass());
    }

    @Override
    public void serialize(OfficeElement obje1, XmlSerializer s, String n1) {
        try {
            // The element written is obje1, not this. A mismatched type fails the cast and is only
            // printed.
            CT_TcPrChange wmle1 = (CT_TcPrChange) obje1;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
            // Attributes go before any child tag; id and author must be set, date is optional.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", wmle1.id.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", wmle1.author.toString());
            // Formatted as an xsd:dateTime in UTC.
            if (wmle1.date != null) {
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(wmle1.date));
            }
            Iterator<OfficeElement> i2 = wmle1.memberIterator();
            while (i2.hasNext()) {
                OfficeElement wmle2 = i2.next();
                wmle2.serialize(wmle2, s, wmle2.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
        } catch (Exception ex) {
            System.err.println("CT_TcPrChange");
            System.err.println(ex);
        }
    }
}
