/*
 * Models the schema-library root: an element with no attributes that holds an ordered list of
 * children and writes them between one start and one end tag in the schemaLibrary namespace.
 */
package com.lanrobex.office.opc.schemaLibrary;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

// @desc 
//      CT_SchemaLibrary class
@NotThreadSafe
public class CT_SchemaLibrary extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc Members
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    // @desc 
    //      Iterates over the child elements
    public Iterator<OfficeElement> iterateMembers() {
        // The iterator is over the live list, so its remove() changes what serialize writes.
        return members.iterator();
    }
    
    // @desc 
    //      Adds a child element
    public void addMember(OfficeElement obj){
        // Appends with no type check; the order of calls sets the output order.
        members.add(obj);
    }
    
    // @desc 
    //      Whether the element is of an accepted child type
    public boolean acceptsChild(OfficeElement obj) {

        // True for CT_Schema and its subclasses, false for null.
        return CT_Schema.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            CT_SchemaLibrary item = (CT_SchemaLibrary)obj;
            
            // With no members, only the start and end tags are written.
            serializer.startTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", tagName);
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", tagName);
            
        } catch (Exception e) {
            // Failures are printed and swallowed, so serialize returns normally.
            System.err.println("CT_SchemaLibrary");
            System.err.println(e);
        }
        
    }
    
}
