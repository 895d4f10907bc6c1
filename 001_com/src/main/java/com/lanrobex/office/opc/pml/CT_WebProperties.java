/*
 * Models one presentation web-properties element as nine public attribute fields plus an ordered
 * list of child elements, and writes it to an XmlSerializer. Each attribute field starts from a
 * default parsed by ITypeFormatter, and serialize writes all nine with no null checks, so
 * untouched defaults are written too. Children are added with addMember, kept in insertion order,
 * and each is written through its own serialize under its own tag name, which makes output
 * recursive over the tree. acceptsChild is a separate check that admits only CT_ExtensionList
 * instances.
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
//      CT_WebProperties class
@NotThreadSafe
public class CT_WebProperties extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      showAnimation attribute
    @Nullable
    public java.lang.Boolean showAnimation = ITypeFormatter.BOOLEAN.parse("false");
    
    
    // @desc 
    //      resizeGraphics attribute
    @Nullable
    public java.lang.Boolean resizeGraphics = ITypeFormatter.BOOLEAN.parse("true");
    
    
    // @desc 
    //      allowPng attribute
    @Nullable
    public java.lang.Boolean allowPng = ITypeFormatter.BOOLEAN.parse("false");
    
    
    // @desc 
    //      relyOnVml attribute
    @Nullable
    public java.lang.Boolean relyOnVml = ITypeFormatter.BOOLEAN.parse("false");
    
    
    // @desc 
    //      organizeInFolders attribute
    @Nullable
    public java.lang.Boolean organizeInFolders = ITypeFormatter.BOOLEAN.parse("true");
    
    
    // @desc 
    //      useLongFilenames attribute
    @Nullable
    public java.lang.Boolean useLongFilenames = ITypeFormatter.BOOLEAN.parse("true");
    
    
    // @desc 
    //      imgSz attribute
    @Nullable
    public java.lang.String imgSz = ITypeFormatter.STRING.parse("800x600");
    
    
    // @desc 
    //      encoding attribute
    @Nullable
    public java.lang.String encoding = ITypeFormatter.STRING.parse("");
    
    
    // @desc 
    //      clr attribute
    @Nullable
    public java.lang.String clr = ITypeFormatter.STRING.parse("whiteTextOnBlack");
    
    
    // @desc Members
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    // @desc 
    //      Iterates over the child elements
    public Iterator<OfficeElement> iterateMembers() {
        // Returns an iterator over the live list, so remove() on it changes which members
        // serialize writes.
        return members.iterator();
    }
    
    // @desc 
    //      Adds a child element
    public void addMember(OfficeElement obj){
        // Appends with no type check; the order of calls is the order children are written.
        members.add(obj);
    }
    
    // @desc 
    //      Whether the element is of an accepted child type
    public boolean acceptsChild(OfficeElement obj) {

        // isInstance is false for null, so a null argument returns false; subclasses of
        // CT_ExtensionList are accepted too.
        return CT_ExtensionList.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            // The element written is the argument, not this; a wrong type throws
            // ClassCastException before any output, and the catch below only prints it.
            CT_WebProperties item = (CT_WebProperties)obj;
            
            // Only the tag carries the namespace; attributes pass an empty namespace and are
            // written unqualified.
            serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tagName);
            
            // If any attribute field has been set to null, toString throws here and the later
            // attributes, the children and the end tag are skipped.
            serializer.attribute("", "showAnimation", item.showAnimation.toString());
            
            serializer.attribute("", "resizeGraphics", item.resizeGraphics.toString());
            
            serializer.attribute("", "allowPng", item.allowPng.toString());
            
            serializer.attribute("", "relyOnVml", item.relyOnVml.toString());
            
            serializer.attribute("", "organizeInFolders", item.organizeInFolders.toString());
            
            serializer.attribute("", "useLongFilenames", item.useLongFilenames.toString());
            
            serializer.attribute("", "imgSz", item.imgSz.toString());
            
            serializer.attribute("", "encoding", item.encoding.toString());
            
            serializer.attribute("", "clr", item.clr.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tagName);
            
        } catch (Exception e) {
            // The caller gets a normal return whether or not writing failed.
            System.err.println("CT_WebProperties");
            System.err.println(e);
        }
        
    }
    
}
