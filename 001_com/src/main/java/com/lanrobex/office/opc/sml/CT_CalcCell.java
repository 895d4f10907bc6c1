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
 * Mutable holder for one SpreadsheetML element. It has single-letter attribute fields and no
 * accepted child types.
 */
@NotThreadSafe
public class CT_CalcCell extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * r and ref have no initializer and start null. The other fields start from ITypeFormatter
	 * parsing the literal given.
	 */
	@Nullable
	public String r;
	
	@Nullable
	public String ref;
	
	@Nullable
	public Integer i = ITypeFormatter.INTEGER.parse("0");
	
	@Nullable
	public Boolean s = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean l = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean t = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean a = ITypeFormatter.BOOLEAN.parse("false");
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CalcCell(){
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
		// Anything added here is still serialized, even though accepts rejects every type.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		// The list is empty, so the loop never runs and accepts always returns false.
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
		// A null i, s, l, t or a, or a non-CT_CalcCell argument, throws in here. The catch prints
		// and rethrows it, and output written so far is left as is.
		try{
			//	Cast to the current type
			CT_CalcCell castTo = (CT_CalcCell)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			// r and ref are optional and written only when set; the others have defaults.
			if(castTo.r != null)
				document.attribute("", "r", castTo.r.toString());
			if(castTo.ref != null)
				document.attribute("", "ref", castTo.ref.toString());
			document.attribute("", "i", castTo.i.toString());
			document.attribute("", "s", castTo.s.toString());
			document.attribute("", "l", castTo.l.toString());
			document.attribute("", "t", castTo.t.toString());
			document.attribute("", "a", castTo.a.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Children serialize themselves under their own tag names, in insertion order.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_CalcCell");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
