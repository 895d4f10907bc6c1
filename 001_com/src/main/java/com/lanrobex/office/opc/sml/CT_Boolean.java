package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

// @desc 
//      CT_Boolean class
@NotThreadSafe
public class CT_Boolean extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      u attribute
    @Nullable
    public java.lang.Boolean u;
    
    
    // @desc 
    //      v attribute
    @Nonnull
    public java.lang.Boolean v;
    
    
    // @desc 
    //      f attribute
    @Nullable
    public java.lang.Boolean f;
    
    
    // @desc 
    //      c attribute
    @Nullable
    public java.lang.String c;
    
    
    // @desc 
    //      cp attribute
    @Nullable
    public java.lang.Long cp;
    
    
    // @desc Members
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    // @desc 
    //      Iterates over the child elements
    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }
    
    // @desc 
    //      Adds a child element
    public void addMember(OfficeElement obj){
        members.add(obj);
    }
    
    // @desc 
    //      Whether the element is of an accepted child type
    public boolean acceptsChild(OfficeElement obj) {

        // Only CT_X children are accepted. isInstance returns false for null.
        return CT_X.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            // A wrong type throws ClassCastException, which is swallowed below, so nothing is
            // written.
            CT_Boolean item = (CT_Boolean)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            // Attributes are written in the order v, u, f, c, cp, not in field declaration order.
            // Only v is required; the optional u, f, c and cp are written only when set. A
            // null v throws and ends serialization at that point.
            serializer.attribute("", "v", item.v.toString());
            
            if (item.u != null)
                serializer.attribute("", "u", item.u.toString());
            
            if (item.f != null)
                serializer.attribute("", "f", item.f.toString());
            
            if (item.c != null)
                serializer.attribute("", "c", item.c.toString());
            
            if (item.cp != null)
                serializer.attribute("", "cp", item.cp.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                // Children are written after all attributes, each under its own tag name.
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Failures are printed to stderr only and never reach the caller.
            System.err.println("CT_Boolean");
            System.err.println(e);
        }
        
    }
    
}
