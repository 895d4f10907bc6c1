/*
 * Models a diagram name element with a lang attribute and a val attribute, written as one XML
 * element in the diagram namespace. Both attributes are written on every call with no null check.
 * lang has an initializer and val does not, so val must be assigned first or serialize throws, and
 * the failure is only printed to standard error. isAllowedChild rejects all children.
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
public class CT_Name extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    @Nullable
    public String lang = ITypeFormatter.STRING.parse("");
    /**
     * Has no initializer, so a new CT_Name holds null here until the caller assigns it.
     */
    @Nonnull
    public String val;
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_Name() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        return false;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_Name name = (CT_Name) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            xs.attribute("", "lang", name.lang.toString());
            // When val is null this throws after the start tag and lang were written, so the
            // output holds an unclosed element.
            xs.attribute("", "val", name.val.toString());
            
            Iterator<OfficeElement> memberIterator = name.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_Name");
            System.err.println(e);
        }
    }
    
}
