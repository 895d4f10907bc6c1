package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Mutable holder for one SpreadsheetML element, with key and val attributes and no accepted child
 * types.
 */
@NotThreadSafe
public class CT_CellSmartTagPr extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * key and val have no initializer and start null, despite the annotation.
	 */
	@Nonnull
	public String key;
	
	@Nonnull
	public String val;
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CellSmartTagPr(){
		//	Initialize
		members = new LinkedList<OfficeElement>();
	}

	/**
	 *	Returns an iterator over the child elements.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	/** 
	 *	Add a member
	 */
	public void addMember(OfficeElement member) {
		// Anything added here is still serialized, though accepts rejects every type.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		// The empty array makes accepts return false for every argument.
		Class[] acceptFormats = new Class[]{
		};
		
		for(Class acceptFormat : acceptFormats)
			if(acceptFormat.isInstance(o))
				return true;
		
		return false;
	}
	
	/**
	 *	@see com.lanrobex.office.opc.OfficeElement#serialize(com.lanrobex.office.opc.OfficeElement, org.xmlpull.v1.XmlSerializer, java.lang.String)
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer document, String tagName){
		// Any exception below is printed to stderr and rethrown unchecked; partial output stays in
		// the document.
		try{
			//	Cast to the current type
			CT_CellSmartTagPr castTo = (CT_CellSmartTagPr)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			document.attribute("", "key", castTo.key.toString());
			// key and val are both written unconditionally, so both must be assigned first.
			document.attribute("", "val", castTo.val.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CellSmartTagPr");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
