/*
 * Writes a PresentationML extension list that also carries an unqualified mod attribute, followed
 * by its members in insertion order. The mod field starts from the value ITypeFormatter.BOOLEAN
 * gives for "false" and is written through toString on every serialize call. acceptsChild admits
 * only CT_Extension instances, though addMember itself stores anything it is given.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExtensionListModify extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	/**
	 * Must be non-null when serialize runs, because serialize writes it via toString without
	 * checking for null.
	 */
	@Nullable
	public Boolean mod = ITypeFormatter.BOOLEAN.parse("false");
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for CT_Extension or its subclasses; null returns false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_Extension.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_ExtensionListModify ct_ExtensionListModify = (CT_ExtensionListModify)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			
			// Boolean.toString yields "true" or "false", and that text becomes the attribute
			// value.
			xmlSerializer.attribute("", "mod", ct_ExtensionListModify.mod.toString());
			
			
			


			
			Iterator<OfficeElement> iter = ct_ExtensionListModify.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_ExtensionListModify" );
			System.err.println(e );
		}
    }

}
