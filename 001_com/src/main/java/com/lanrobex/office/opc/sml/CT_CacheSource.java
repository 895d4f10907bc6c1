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
 * Mutable holder for one SpreadsheetML element, with public attribute fields and an ordered child
 * list.
 */
@NotThreadSafe
public class CT_CacheSource extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	public String type;
	
	/**
	 * connectionId starts from parsing "0". type has no initializer and starts null.
	 */
	@Nullable
	public Long connectionId = ITypeFormatter.LONG.parse("0");
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CacheSource(){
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
		// Children are not checked against accepts when added.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		Class[] acceptFormats = new Class[]{
			CT_WorksheetSource.class,
			CT_Consolidation.class,
			CT_ExtensionList.class,
		};
		
		// A null argument matches nothing, so the result is false.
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
		// tagName is written as the tag name. Any exception from the steps below is reported on stderr
		// and rethrown unchecked to the caller.
		try{
			//	Cast to the current type
			CT_CacheSource castTo = (CT_CacheSource)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			document.attribute("", "type", castTo.type.toString());
			// Both attributes are always written, so type must be assigned first.
			document.attribute("", "connectionId", castTo.connectionId.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Children are written in the order they were added.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CacheSource");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
