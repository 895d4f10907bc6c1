/*
 * Stores two required string attributes, lang and val, with a child list, and serializes them as
 * an element in the WordprocessingML main namespace. serialize writes the start tag, lang, val,
 * each child in insertion order, and the end tag. Any failure is printed to stderr and then
 * rethrown wrapped in a RuntimeException, so output errors reach the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Kinsoku extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String lang;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        // Any member is appended, including ones that isSupportedChild rejects.
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // Null throws NullPointerException from getClass; every other member is unsupported.
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_Kinsoku src = (CT_Kinsoku) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // lang is written before val. If lang is null, neither attribute is written; if only
            // val is null, lang is already written when the exception is thrown.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang", src.lang.toString());
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Kinsoku");
            System.err.println(ex);
            // The rethrown exception wraps the original, which keeps its type and message
            // available to the caller.
            throw new RuntimeException(ex);
        }
    }
}
