/*
 * Models a single-attribute diagram element whose val starts from the formatter's parse of "norm"
 * and is written on every serialize call. isAllowedChild rejects everything, but addMember still
 * appends, and serialize writes whatever was appended after the attribute.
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
public class CT_Direction extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    /**
     * A null val throws at the attribute call and is reported through the catch, leaving the start
     * tag unclosed.
     */
    @Nullable
    public String    val = ITypeFormatter.STRING.parse("norm");
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_Direction() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        // Returns false for every argument, null included: no child type is accepted.
        return false;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_Direction direction = (CT_Direction) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            xs.attribute("", "val", direction.val.toString());
            
            Iterator<OfficeElement> memberIterator = direction.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_Direction");
            System.err.println(e);
        }
    }
    
}
