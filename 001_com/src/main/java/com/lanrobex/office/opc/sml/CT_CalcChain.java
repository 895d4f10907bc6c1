package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with no attributes. Only its ordered children are written.
 */
@NotThreadSafe
public class CT_CalcChain extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CalcChain(){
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
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		// Only CT_CalcCell and CT_ExtensionList instances, or their subclasses, pass. Null never
		// does.
		Class[] acceptFormats = new Class[]{
			CT_CalcCell.class,
			CT_ExtensionList.class,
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
		// The start tag uses tagName as its name. A failure in a child is caught here and stops the
		// remaining children and the end tag.
		try{
			//	Cast to the current type
			CT_CalcChain castTo = (CT_CalcChain)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Order follows addMember calls, so the caller must add children in the order they
				// should appear.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			// Errors are logged to stderr and passed on to the caller.
			System.err.println("CT_CalcChain");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
