/*
 * Models the container that groups web-publish object elements, holding an optional count and an
 * ordered list of children. canContain accepts only CT_WebPublishObject instances, but addMember
 * appends anything, so the caller makes the check. serialize writes the start tag, the count
 * attribute, each child under its own tag name in insertion order, and the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe    
public 	class CT_WebPublishObjects extends OfficeElement {   
	private static final long serialVersionUID = -1L;  
	/**
	 * count is kept separately from the member list and is not updated by addMember.
	 */
	@Nullable public Long count;
    @Nonnull
    private List<OfficeElement> members;
    /**
     * Container子元素
     */
    public CT_WebPublishObjects()
    {
    	this.members=new LinkedList<OfficeElement>();
    }
    public Iterator<OfficeElement> iterateMembers() {
     return this.members.iterator();
    }
    public void addMember(OfficeElement _member) {
     this.members.add(_member);
    }
	public  boolean canContain(OfficeElement _obj) {
		 // isInstance returns false for null, so a null candidate is rejected.
		 return CT_WebPublishObject.class.isInstance(_obj);
		
	}
	@Override
 	public void serialize(OfficeElement element,XmlSerializer serializer,String nodeNameString) {
 		 try {
 			 		CT_WebPublishObjects obj = (CT_WebPublishObjects) element;
 			 		serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeNameString);
                    serializer.attribute("", "count", obj.count.toString());                    
                    Iterator<OfficeElement> iterator = obj.iterateMembers();                    
                    while(iterator.hasNext()) {
                     OfficeElement tempObj=iterator.next();
                     // Each child supplies its own tag through getTagName and receives itself as
                     // the element argument, so nesting follows the member objects' own types.
                     tempObj.serialize(tempObj,serializer,tempObj.getTagName());
                    }
                    
                    serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", nodeNameString);
 		 } catch (Exception e) {
 		       System.err.println("CT_WebPublishObjects");
 		       System.err.println(e);
 		 }
 		 
 	} 
}
