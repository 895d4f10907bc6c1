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
 * Mutable holder for one SpreadsheetML element. Public fields hold its attributes and a private
 * list holds its children, and serialize writes both out. Instances are not meant to be shared
 * across threads.
 */
@NotThreadSafe
public class CT_CacheHierarchy extends OfficeElement {
	
	
	/**
	 *	序列化版本控制ID
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * uniqueName and count have no initializer, so they stay null until assigned, despite the
	 * annotation.
	 */
	@Nonnull
	public String uniqueName;
	
	@Nullable
	public String caption;
	
	/**
	 * Fields with an initializer start from ITypeFormatter parsing the literal shown. Fields
	 * without one start null.
	 */
	@Nullable
	public Boolean measure = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean set = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Long parentSet;
	
	@Nullable
	public Integer iconSet = ITypeFormatter.INTEGER.parse("0");
	
	@Nullable
	public Boolean attribute = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean time = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Boolean keyAttribute = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public String defaultMemberUniqueName;
	
	@Nullable
	public String allUniqueName;
	
	@Nullable
	public String allCaption;
	
	@Nullable
	public String dimensionUniqueName;
	
	@Nullable
	public String displayFolder;
	
	@Nullable
	public String measureGroup;
	
	@Nullable
	public Boolean measures = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nonnull
	public Long count;
	
	@Nullable
	public Boolean oneField = ITypeFormatter.BOOLEAN.parse("false");
	
	@Nullable
	public Integer memberValueDatatype;
	
	@Nullable
	public Boolean unbalanced;
	
	@Nullable
	public Boolean unbalancedGroup;
	
	@Nullable
	public Boolean hidden = ITypeFormatter.BOOLEAN.parse("false");
	
	/**
	 *	Members
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * 	Empty constructor.
	 */
	public CT_CacheHierarchy(){
		//	Initialize
		members = new LinkedList<OfficeElement>();
	}

	/**
	 *	Returns an iterator over the child elements.
	 */
	public Iterator<OfficeElement> getMembers() {
		// The iterator runs over the live list, so removing through it changes what serialize
		// writes.
		return members.iterator();
	}
	
	/** 
	 *	Add a member
	 */
	public void addMember(OfficeElement member) {
		// accepts is not consulted here. Whatever is added is kept and later written by serialize
		// in insertion order.
		members.add(member);
	}

	/**
	 *	Whether the given element may be a child of this one.
	 */
	public boolean accepts(OfficeElement o) {
		
		Class[] acceptFormats = new Class[]{
			CT_FieldsUsage.class,
			CT_GroupLevels.class,
			CT_ExtensionList.class,
		};
		
		// isInstance also matches subclasses, and it returns false for null, so accepts(null) is
		// false.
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
		// The tagName argument becomes the element's local name, under the fixed SpreadsheetML
		// namespace URI. A wrong type for o or a null field throws inside this try. Output already
		// written stays, and the rest of the element is skipped.
		try{
			//	Cast to the current type
			CT_CacheHierarchy castTo = (CT_CacheHierarchy)o;
			
			//	Create a new entry.
			document.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
	
			//	Attributes
			document.attribute("", "uniqueName", castTo.uniqueName.toString());
			// Optional attributes without a default are written only when their field is non-null.
			// The others are always written, so uniqueName and count must be set before serializing.
			if(castTo.caption != null) document.attribute("", "caption", castTo.caption.toString());
			document.attribute("", "measure", castTo.measure.toString());
			document.attribute("", "set", castTo.set.toString());
			if(castTo.parentSet != null) document.attribute("", "parentSet", castTo.parentSet.toString());
			document.attribute("", "iconSet", castTo.iconSet.toString());
			document.attribute("", "attribute", castTo.attribute.toString());
			document.attribute("", "time", castTo.time.toString());
			document.attribute("", "keyAttribute", castTo.keyAttribute.toString());
			if(castTo.defaultMemberUniqueName != null) document.attribute("", "defaultMemberUniqueName", castTo.defaultMemberUniqueName.toString());
			if(castTo.allUniqueName != null) document.attribute("", "allUniqueName", castTo.allUniqueName.toString());
			if(castTo.allCaption != null) document.attribute("", "allCaption", castTo.allCaption.toString());
			if(castTo.dimensionUniqueName != null) document.attribute("", "dimensionUniqueName", castTo.dimensionUniqueName.toString());
			if(castTo.displayFolder != null) document.attribute("", "displayFolder", castTo.displayFolder.toString());
			if(castTo.measureGroup != null) document.attribute("", "measureGroup", castTo.measureGroup.toString());
			document.attribute("", "measures", castTo.measures.toString());
			document.attribute("", "count", castTo.count.toString());
			document.attribute("", "oneField", castTo.oneField.toString());
			if(castTo.memberValueDatatype != null) document.attribute("", "memberValueDatatype", castTo.memberValueDatatype.toString());
			if(castTo.unbalanced != null) document.attribute("", "unbalanced", castTo.unbalanced.toString());
			if(castTo.unbalancedGroup != null) document.attribute("", "unbalancedGroup", castTo.unbalancedGroup.toString());
			document.attribute("", "hidden", castTo.hidden.toString());
			
			//	Children
			Iterator<OfficeElement> members = castTo.getMembers();
			while(members.hasNext()){
				OfficeElement member = members.next();
				// Each child serializes itself under its own tag name, not under this element's
				// tagName.
				member.serialize(member, document, member.getTagName());
			}
			
			//	Close the element
			document.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch(Exception e){
			// Failures are printed to stderr, with the class name first, and then rethrown
			// unchecked to the caller.
			System.err.println("CT_CacheHierarchy");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
