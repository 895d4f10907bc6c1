/*
 * Holds one tracked change of table properties, with a revision id, an author and a date, and
 * writes it as a WordprocessingML element whose children are the members added through addMember.
 * Members are kept in insertion order. Each member writes itself with its own tag name, so one
 * serialize call walks the whole subtree depth-first.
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
public class CT_TblPrExChange extends OfficeElement {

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

    /**
     * True for CT_TblPrExBase and any subclass of it. addMember never calls this, so any type
     * check is left to the caller.
     */
    public boolean accepts(OfficeElement e) {
        return CT_TblPrExBase.class.isAssignableFrom(e.getClass());
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            // Writes the argument element, not this. Any other type fails this cast and is only printed below.
            CT_TblPrExChange src = (CT_TblPrExChange) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // BigInteger.toString gives the decimal form, so an id of 42 becomes id="42". The
            // XmlPull serializer takes attributes only right after startTag, so all three must
            // come before any child is written.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", src.id.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", src.author.toString());
            // Written as an xsd:dateTime in UTC.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(src.date));
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TblPrExChange");
            System.err.println(ex);
        }
    }
}
