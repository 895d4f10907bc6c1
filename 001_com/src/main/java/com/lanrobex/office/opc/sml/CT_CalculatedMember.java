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
 * Mutable holder for one SpreadsheetML element, with seven attributes and an ordered child list.
 */
@NotThreadSafe
public class CT_CalculatedMember extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * name and mdx have no initializer, so they start null despite the annotation.
	 */
	@Nonnull
	public String name;
	
	@Nonnull
	public String mdx;
	
	/**
	 * memberName, hierarchy and parent also start null, and serialize omits any of them left unset.
	 */
	@Nullable
	public String memberName;
	
	@Nullable
	public String hierarchy;
	
	@Nullable
	public String parent;
	
	/**
	 * solveOrder and set start from ITypeFormatter parsing "0" and "false".
	 */
	@Nullable
	public Integer solveOrder = ITypeFormatter.INTEGER.parse("0");
	
	@Nullable
	public Boolean set = ITypeFormatter.BOOLEAN.parse("false");
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CalculatedMember(){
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
		
		// Only CT_ExtensionList, or a subclass, is accepted as a child.
		Class[] acceptFormats = new Class[]{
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
		// Exceptions from the cast, a null field or a child are caught below. The element is then
		// left partly written.
		try{
			//	Cast to the current type
			CT_CalculatedMember castTo = (CT_CalculatedMember)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			document.attribute("", "name", castTo.name.toString());
			document.attribute("", "mdx", castTo.mdx.toString());
			// The optional memberName, hierarchy and parent attributes are written only when set.
			if(castTo.memberName != null)
				document.attribute("", "memberName", castTo.memberName.toString());
			if(castTo.hierarchy != null)
				document.attribute("", "hierarchy", castTo.hierarchy.toString());
			if(castTo.parent != null)
				document.attribute("", "parent", castTo.parent.toString());
			document.attribute("", "solveOrder", castTo.solveOrder.toString());
			document.attribute("", "set", castTo.set.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Children follow the attributes, in insertion order.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CalculatedMember");
			System.err.println(e);
		}
	}

}
