package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

// @desc 
//      CT_AutoSortScope class
@NotThreadSafe
public class CT_AutoSortScope extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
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
        // acceptsChild is not consulted here. Children are written in insertion order.
        members.add(obj);
    }
    
    // @desc 
    //      Whether the element is of an accepted child type
    public boolean acceptsChild(OfficeElement obj) {

        // Only CT_PivotArea children are accepted. isInstance returns false for null.
        return CT_PivotArea.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            CT_AutoSortScope item = (CT_AutoSortScope)obj;
            
            // No attributes are written, so children follow the start tag directly.
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Errors are printed to stderr and rethrown unchecked.
            System.err.println("CT_AutoSortScope");
            System.err.println(e);
            throw new RuntimeException(e);
        }
        
    }
    
}
