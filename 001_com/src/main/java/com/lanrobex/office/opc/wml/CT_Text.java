/*
 * Holds a run of text and an optional spacing value and writes them as a WordprocessingML element
 * whose content is the text itself. The space attribute, when set, goes first, because attributes
 * must follow startTag directly. Then come the text and, after it, any added members.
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
public class CT_Text extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String unnamed;

    @Nullable public String space;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always false, so no child type is accepted. getClass still makes a null argument throw
     * NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_Text src = (CT_Text) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            if (src.space != null) {
                // This attribute is in the XML namespace, not the WordprocessingML one used for
                // the element.
                s.attribute("http://www.w3.org/XML/1998/namespace", "space", src.space.toString());
            }
            // The unnamed value is written as the element's text content and must be non-null.
            s.text(src.unnamed);
            // Any members follow the text. The serializer escapes markup characters in the text
            // above, so a<b is written as a&lt;b.
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Failures are printed and swallowed, so a parent continues with its next child.
            System.err.println("CT_Text");
            System.err.println(ex);
        }
    }
}
