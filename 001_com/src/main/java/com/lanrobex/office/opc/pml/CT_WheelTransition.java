/*
 * Models a wheel transition element with one spokes attribute and an ordered child list, and
 * writes it to an XmlSerializer in the presentation namespace. spokes starts from a default parsed
 * by ITypeFormatter and is written with no null check; children are written in insertion order
 * through their own serialize, each under its own tag name.
 */
package com.lanrobex.office.opc.pml;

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
//      CT_WheelTransition class
@NotThreadSafe
public class CT_WheelTransition extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      spokes attribute
    @Nullable
    public java.lang.Long spokes = ITypeFormatter.LONG.parse("4");
    
    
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

        // No child type is accepted; the getClass call makes a null argument throw
        // NullPointerException instead of returning false.
        obj.getClass();
        return false;

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            CT_WheelTransition item = (CT_WheelTransition)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tagName);
            
            // Long.toString writes decimal digits, so a spokes of 8 becomes spokes="8"; a null
            // spokes throws, and the catch leaves the element without its end tag.
            serializer.attribute("", "spokes", item.spokes.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tagName);
            
        } catch (Exception e) {
            // Errors are reported only on stderr, and serialize returns normally.
            System.err.println("CT_WheelTransition");
            System.err.println(e);
        }
        
    }
    
}
