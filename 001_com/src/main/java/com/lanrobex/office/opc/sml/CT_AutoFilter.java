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
//      CT_AutoFilter class
@NotThreadSafe
public class CT_AutoFilter extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      ref attribute
    @Nullable
    public java.lang.String ref;
    
    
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
        // No type check is done here. Children are written in the order they were added.
        members.add(obj);
    }
    
    // @desc 
    //      Whether the element is of an accepted child type
    public boolean acceptsChild(OfficeElement obj) {

        // Three child types are accepted. Neither their order nor their count is checked, so the
        // order of addMember calls decides the order written.
        return 
                CT_FilterColumn.class.isInstance(obj) ||
                CT_SortState.class.isInstance(obj) ||
                CT_ExtensionList.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            CT_AutoFilter item = (CT_AutoFilter)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            // ref is optional and has no default; it is written only when set.
            if (item.ref != null) {
                serializer.attribute("", "ref", item.ref.toString());
            }
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Errors are printed to stderr only and never reach the caller.
            System.err.println("CT_AutoFilter");
            System.err.println(e);
        }
        
    }
    
}
