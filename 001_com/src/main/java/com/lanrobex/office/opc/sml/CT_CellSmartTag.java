package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Mutable holder for one SpreadsheetML element, with a numeric type, two flags and an ordered
 * child list.
 */
@NotThreadSafe
public class CT_CellSmartTag extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * type has no initializer and starts null. deleted and xmlBased start from parsing "false".
	 */
	@Nonnull
	public Long type;
	
	@Nullable
	public Boolean deleted = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean xmlBased = ITypeFormatter.BOOLEAN.parse("false");
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CellSmartTag(){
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
		// Not checked against accepts. Every added child is written.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		// Only CT_CellSmartTagPr, or a subclass, is accepted.
		Class[] acceptFormats = new Class[]{
			CT_CellSmartTagPr.class,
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
		// tagName is the tag name. The cast, a null type, or a failing child throws here, and the catch
		// prints it and passes it on to the caller unchecked.
		try{
			//	Cast to the current type
			CT_CellSmartTag castTo = (CT_CellSmartTag)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			document.attribute("", "type", castTo.type.toString());
			document.attribute("", "deleted", castTo.deleted.toString());
			document.attribute("", "xmlBased", castTo.xmlBased.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Children are written after all three attributes, in insertion order.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CellSmartTag");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
