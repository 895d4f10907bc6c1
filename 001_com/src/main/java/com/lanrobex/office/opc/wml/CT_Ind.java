/*
 * Models an indentation element in the WordprocessingML main namespace and writes it through an
 * XmlPull serializer. The element has twelve optional attribute fields and an ordered list of
 * child elements. Callers fill the public fields and add children with addMember. serialize then
 * emits the start tag, the non-null attributes, each child in insertion order using the child's
 * own serialize and tag name, and finally the end tag. Any exception raised while writing is
 * printed to standard error and is not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Ind extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public String start;
    public BigInteger startChars;
    public String end;
    public BigInteger endChars;
    public String left;
    public BigInteger leftChars;
    public String right;
    public BigInteger rightChars;
    public String hanging;
    public BigInteger hangingChars;
    public String firstLine;
    public BigInteger firstLineChars;
    /**
     * addMember appends here without consulting canContain, so any element can be added. A null
     * entry makes serialize throw when it reaches that entry, and that exception is caught and
     * printed like any other.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> memberIterator() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement child) {
        members.add(child);
    }

    /**
     * Returns false for every non-null element. A null argument throws NullPointerException from
     * the getClass call instead.
     */
    public boolean canContain(OfficeElement oe) {
        oe.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement e, XmlSerializer xs, String tagName) {
        try {
            // The element written is e, not this. If e is not a CT_Ind, the cast throws
            // ClassCastException, and the catch below prints it before anything has been written.
            com.lanrobex.office.opc.wml.CT_Ind temp =
                    (com.lanrobex.office.opc.wml.CT_Ind) e;
            // Each of the twelve attributes is written, in this order, before any child,
            // when its field is non-null; null fields are omitted.
            xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    tagName);
            if (temp.start != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "start", temp.start.toString());
            if (temp.startChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "startChars", temp.startChars.toString());
            if (temp.end != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "end", temp.end.toString());
            if (temp.endChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "endChars", temp.endChars.toString());
            if (temp.left != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "left", temp.left.toString());
            if (temp.leftChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "leftChars", temp.leftChars.toString());
            if (temp.right != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "right", temp.right.toString());
            if (temp.rightChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "rightChars", temp.rightChars.toString());
            if (temp.hanging != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "hanging", temp.hanging.toString());
            if (temp.hangingChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "hangingChars", temp.hangingChars.toString());
            if (temp.firstLine != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "firstLine", temp.firstLine.toString());
            if (temp.firstLineChars != null)
                xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "firstLineChars", temp.firstLineChars.toString());
            // Children must follow all attributes, because an XmlPull serializer accepts attribute
            // calls only directly after startTag and before any content.
            java.util.Iterator<OfficeElement> memberIterator =
                    temp.memberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement tempChild = memberIterator.next();
                // Each child supplies its own tag through getTagName, so the tagName argument
                // names only this element.
                tempChild.serialize(tempChild, xs, tempChild.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    tagName);
        } catch (Exception ex) {
            // The exception is swallowed here. A failure partway through leaves the start tag and
            // some attributes or children already written with no end tag, and the caller gets no
            // signal.
            System.err.println("CT_Ind");
            System.err.println(ex);
        }
    }
}
