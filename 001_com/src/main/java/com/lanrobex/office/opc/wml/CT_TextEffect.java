package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextEffect extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always false, so this element takes no children. A null e throws NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement obje1, XmlSerializer s, String n1) {
        try {
            CT_TextEffect wmle1 = (CT_TextEffect) obje1;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
            // A null val throws here. The catch prints it, and the end tag is never written.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", wmle1.val.toString());
            Iterator<OfficeElement> i2 = wmle1.memberIterator();
            // Normally empty, yet addMember does not consult accepts, so added members are still
            // written.
            while (i2.hasNext()) {
                OfficeElement wmle2 = i2.next();
                wmle2.serialize(wmle2, s, wmle2.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
        } catch (Exception ex) {
            System.err.println("CT_TextEffect");
            System.err.println(ex);
        }
    }
}
