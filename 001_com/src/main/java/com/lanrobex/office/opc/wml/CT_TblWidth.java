/*
 * Holds a width as two optional strings, w and type, and writes them as attributes of a
 * WordprocessingML element, leaving out any that is null. It accepts no child types, though any
 * member added directly is still written. Failures are printed and then rethrown, so they reach
 * the caller.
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
public class CT_TblWidth extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nullable public String type;

    @Nullable public String w;

    /**
     * Stays empty unless a caller uses addMember directly, since accepts admits nothing.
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
     * Always false. The getClass call only makes a null argument throw NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_TblWidth src = (CT_TblWidth) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // w is written before type, though it is declared after it. Each is written only when set.
            if (src.w != null) {
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", src.w.toString());
            }
            if (src.type != null) {
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", src.type.toString());
            }
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TblWidth");
            System.err.println(ex);
            // The wrapped exception propagates into the parent's serialize. A parent that catches
            // Exception, such as CT_TcPrBase, prints it again there and stops it.
            throw new RuntimeException(ex);
        }
    }
}
