package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextboxTightWrap extends OfficeElement {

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
     * Always false, so this element has no children. A null e still throws NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement obje1, XmlSerializer s, String n1) {
        try {
            CT_TextboxTightWrap wmle1 = (CT_TextboxTightWrap) obje1;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
            // The only attribute. val must be non-null, and it must be written before the child
            // loop.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", wmle1.val.toString());
            Iterator<OfficeElement> i2 = wmle1.memberIterator();
            // Normally empty, though members added directly bypass accepts and are still
            // serialized.
            while (i2.hasNext()) {
                OfficeElement wmle2 = i2.next();
                wmle2.serialize(wmle2, s, wmle2.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", n1);
        } catch (Exception ex) {
            System.err.println("CT_TextboxTightWrap");
            System.err.println(ex);
        }
    }
}
