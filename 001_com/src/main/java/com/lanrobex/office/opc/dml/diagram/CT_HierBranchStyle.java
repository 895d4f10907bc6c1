/*
 * Models a single-attribute diagram element whose val starts from the formatter's parse of "std"
 * and is written on every serialize call. isAllowedChild rejects every child, yet addMember
 * appends unconditionally, and serialize writes whatever was appended after the attribute.
 * Failures are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HierBranchStyle extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    /**
     * Assigning null makes serialize throw at the val attribute; the catch then prints the error,
     * and the end tag is never written.
     */
    @Nullable
    public String    val  = ITypeFormatter.STRING.parse("std");
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_HierBranchStyle() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        // No class check is made: any child, null included, gets false.
        return false;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_HierBranchStyle hierBranchStyle = (CT_HierBranchStyle) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            xs.attribute("", "val", hierBranchStyle.val.toString());
            
            Iterator<OfficeElement> memberIterator = hierBranchStyle.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_HierBranchStyle");
            System.err.println(e);
        }
    }
    
}
