package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Container element with a count attribute and CT_CalculatedMember children.
 */
@NotThreadSafe
public class CT_CalculatedMembers extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * count starts null and is never computed from the children. The caller sets it.
	 */
	@Nullable
	public Long count;
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CalculatedMembers(){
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
		// Added children skip the accepts check and are all serialized.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		// Only CT_CalculatedMember, or a subclass, passes.
		Class[] acceptFormats = new Class[]{
			CT_CalculatedMember.class,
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
		// tagName is used as the element name. Errors are printed and swallowed.
		try{
			//	Cast to the current type
			CT_CalculatedMembers castTo = (CT_CalculatedMembers)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			if(castTo.count != null)
				document.attribute("", "count", castTo.count.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Each child writes itself under its own tag name.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CalculatedMembers");
			System.err.println(e);
		}
	}

}
