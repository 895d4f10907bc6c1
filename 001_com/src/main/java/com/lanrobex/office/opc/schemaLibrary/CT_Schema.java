/*
 * Models one schema-library entry: a uri with a parsed default, three optional strings, and an
 * ordered child list, all written to an XmlSerializer. Unlike the presentation and spreadsheet
 * elements, every attribute here is qualified with the schemaLibrary namespace, the same one used
 * for the tag. Children are written in insertion order through their own serialize, and failures
 * are printed and swallowed.
 */
package com.lanrobex.office.opc.schemaLibrary;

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
//      CT_Schema class
@NotThreadSafe
public class CT_Schema extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      uri attribute
    @Nullable
    public java.lang.String uri = ITypeFormatter.STRING.parse("");
    
    
    // @desc 
    //      manifestLocation attribute
    @Nullable
    public java.lang.String manifestLocation;
    
    
    // @desc 
    //      schemaLocation attribute
    @Nullable
    public java.lang.String schemaLocation;
    
    
    // @desc 
    //      schemaLanguage attribute
    @Nullable
    public java.lang.String schemaLanguage;
    
    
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

        // No child type is accepted; getClass makes a null argument throw NullPointerException
        // rather than return false.
        obj.getClass();
        return false;

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            // Serializes the argument rather than this; a wrong type throws ClassCastException
            // before any output and is only printed.
            CT_Schema item = (CT_Schema)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", tagName);
            
            // uri is written with no null check and with the namespace URI passed, so the
            // attribute is namespace-qualified; a null uri throws and skips everything after it.
            serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "uri", item.uri.toString());
            
            // manifestLocation, schemaLocation and schemaLanguage have no default and are written
            // only when set.
            if (item.manifestLocation != null)
                serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "manifestLocation", item.manifestLocation.toString());
            
            if (item.schemaLocation != null)
                serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLocation", item.schemaLocation.toString());
            
            if (item.schemaLanguage != null)
                serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLanguage", item.schemaLanguage.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                // Each child writes itself under its own tag name, nested inside this element.
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", tagName);
            
        } catch (Exception e) {
            // Stderr is the only trace of a failure; the caller sees a normal return.
            System.err.println("CT_Schema");
            System.err.println(e);
        }
        
    }
    
}
