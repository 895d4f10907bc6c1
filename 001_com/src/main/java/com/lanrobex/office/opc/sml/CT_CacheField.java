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
//      CT_CacheField class
@NotThreadSafe
public class CT_CacheField extends OfficeElement {
    private static final long serialVersionUID = -1L;
    
    // @desc 
    //      name attribute
    @Nonnull
    public java.lang.String name;
    
    
    // @desc 
    //      caption attribute
    @Nullable
    public java.lang.String caption;
    
    
    // @desc 
    //      propertyName attribute
    @Nullable
    public java.lang.String propertyName;
    
    
    // @desc 
    //      serverField attribute
    @Nullable
    public java.lang.Boolean serverField = ITypeFormatter.BOOLEAN.parse("false");
    
    
    // @desc 
    //      uniqueList attribute
    @Nullable
    public java.lang.Boolean uniqueList = ITypeFormatter.BOOLEAN.parse("true");
    
    
    // @desc 
    //      numFmtId attribute
    @Nullable
    public java.lang.Long numFmtId;
    
    
    // @desc 
    //      formula attribute
    @Nullable
    public java.lang.String formula;
    
    
    // @desc 
    //      sqlType attribute
    @Nullable
    public java.lang.Integer sqlType = ITypeFormatter.INTEGER.parse("0");
    
    
    // @desc 
    //      hierarchy attribute
    @Nullable
    public java.lang.Integer hierarchy = ITypeFormatter.INTEGER.parse("0");
    
    
    // @desc 
    //      level attribute
    @Nullable
    public java.lang.Long level = ITypeFormatter.LONG.parse("0");
    
    
    // @desc 
    //      databaseField attribute
    @Nullable
    public java.lang.Boolean databaseField = ITypeFormatter.BOOLEAN.parse("true");
    
    
    // @desc 
    //      mappingCount attribute
    @Nullable
    public java.lang.Long mappingCount;
    
    
    // @desc 
    //      memberPropertyField attribute
    @Nullable
    public java.lang.Boolean memberPropertyField = ITypeFormatter.BOOLEAN.parse("false");
    
    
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

        // Four child types are accepted. Neither order nor count is checked, so the sequence of
        // addMember calls decides the order written.
        return 
                CT_SharedItems.class.isInstance(obj) ||
                CT_FieldGroup.class.isInstance(obj) ||
                CT_X.class.isInstance(obj) ||
                CT_ExtensionList.class.isInstance(obj);

    }
    
    // @desc 
    //      Writes this element and its children
    @Override
    public void serialize(
            OfficeElement obj, XmlSerializer serializer, String tagName) {
        try {
            // A wrong type throws ClassCastException before startTag, and the catch below swallows
            // it, so nothing is written.
            CT_CacheField item = (CT_CacheField)obj;
            
            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
            // caption, propertyName, numFmtId, formula and mappingCount have no default and are
            // written only when set. name must be set before serializing; if it is null, the write
            // throws and every later attribute and all children are skipped.
            serializer.attribute("", "name", item.name.toString());
            
            if (item.caption != null) {
                serializer.attribute("", "caption", item.caption.toString());
            }
            
            if (item.propertyName != null) {
                serializer.attribute("", "propertyName", item.propertyName.toString());
            }
            
            // Boolean fields are written as "true" or "false". serverField, uniqueList,
            // databaseField and memberPropertyField have defaults, so they appear even when never
            // set.
            serializer.attribute("", "serverField", item.serverField.toString());
            
            serializer.attribute("", "uniqueList", item.uniqueList.toString());
            
            if (item.numFmtId != null) {
                serializer.attribute("", "numFmtId", item.numFmtId.toString());
            }
            
            if (item.formula != null) {
                serializer.attribute("", "formula", item.formula.toString());
            }
            
            // sqlType and hierarchy are Integer while level is Long. All three default to 0 and
            // are written as plain decimals, such as "0".
            serializer.attribute("", "sqlType", item.sqlType.toString());
            
            serializer.attribute("", "hierarchy", item.hierarchy.toString());
            
            serializer.attribute("", "level", item.level.toString());
            
            serializer.attribute("", "databaseField", item.databaseField.toString());
            
            if (item.mappingCount != null) {
                serializer.attribute("", "mappingCount", item.mappingCount.toString());
            }
            
            serializer.attribute("", "memberPropertyField", item.memberPropertyField.toString());
            
            for (Iterator<OfficeElement> iterator = 
                    item.iterateMembers(); iterator.hasNext();) {
                OfficeElement element = iterator.next();
                // Children are written only after every attribute succeeded, each under its own
                // tag name.
                element.serialize(element, serializer, element.getTagName());
            }
            
            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
            
        } catch (Exception e) {
            // Errors are printed to stderr only, so the caller cannot tell that the element was
            // cut short.
            System.err.println("CT_CacheField");
            System.err.println(e);
        }
        
    }
    
}
