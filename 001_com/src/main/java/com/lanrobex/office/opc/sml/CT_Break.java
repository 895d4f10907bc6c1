/*
 * Models a spreadsheet page-break element with five attributes and an ordered child list, written
 * to an XmlSerializer in the spreadsheetml namespace. The three Long and two Boolean fields start
 * from defaults parsed by ITypeFormatter, and all five are written whether or not they were
 * changed. Children are written in insertion order through their own serialize; acceptsChild
 * admits none.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

// @desc 
//      CT_Break class
@NotThreadSafe
public class CT_Break extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      id attribute
    @Nullable
    public java.lang.Long id = ITypeFormatter.LONG.parse("0");
    
    
    // @desc 
    //      min attribute
    @Nullable
    public java.lang.Long min = ITypeFormatter.LONG.parse("0");
    
    
    // @desc 
    //      max attribute
    @Nullable
    public java.lang.Long max = ITypeFormatter.LONG.parse("0");
    
    
    // @desc 
    //      man attribute
    @Nullable
    public java.lang.Boolean man = ITypeFormatter.BOOLEAN.parse("false");
    
    
    // @desc 
    //      pt attribute
    @Nullable
    public java.lang.Boolean pt = ITypeFormatter.BOOLEAN.parse("false");
    
    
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

        // The getClass call makes a null argument throw NullPointerException instead of returning
        // false.
        obj.getClass();
        return false;

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            // The argument is written, not this; a wrong type throws ClassCastException before any
            // output, and it is only printed.
            CT_Break item = (CT_Break)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            // Attributes are unqualified and written in the fixed order id, min, max, man, pt; a
            // break with only id set to 12 writes id="12" followed by the four parsed defaults.
            serializer.attribute("", "id", item.id.toString());
            
            serializer.attribute("", "min", item.min.toString());
            
            serializer.attribute("", "max", item.max.toString());
            
            // Boolean.toString gives "true" or "false"; a null field here throws and the catch
            // skips the rest.
            serializer.attribute("", "man", item.man.toString());
            
            serializer.attribute("", "pt", item.pt.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Stderr is the only trace of a failure; the caller sees a normal return.
            System.err.println("CT_Break");
            System.err.println(e);
        }
        
    }
    
}
