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
//      CT_CacheFields class
@NotThreadSafe
public class CT_CacheFields extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      count attribute
    @Nullable
    public java.lang.Long count;
    
    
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

        // Only CT_CacheField children are accepted. isInstance returns false for null.
        return CT_CacheField.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            CT_CacheFields item = (CT_CacheFields)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            // count is optional and not derived from the members. It is written only when set,
            // and as given, so a count of 3 stays 3 even if five fields were added.
            if (item.count != null)
                serializer.attribute("", "count", item.count.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                // Children are written in insertion order, each under its own tag name.
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Errors are printed to stderr and rethrown so the caller does not continue with
            // incomplete output.
            System.err.println("CT_CacheFields");
            System.err.println(e);
            throw new RuntimeException(e);
        }
        
    }
    
}
