/*
 * Writes an extension element in the PresentationML namespace with an unqualified uri attribute,
 * followed by its members in insertion order. Unlike the other element classes shown here, a
 * failure during serialize is printed and then rethrown as a RuntimeException, so errors reach the
 * caller. uri must be non-null before serialize runs.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Extension extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	/**
	 * Emitted in the empty namespace via toString; a null value aborts serialize with a
	 * RuntimeException that wraps the NullPointerException.
	 */
	@Nonnull
	public String uri;
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * No child type is accepted; a null argument throws NullPointerException from getClass.
	 */
	public boolean acceptsChild(OfficeElement o) {
		Class<?> cls = o.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_Extension ct_Extension = (CT_Extension)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			
			xmlSerializer.attribute("", "uri", ct_Extension.uri.toString());
			
			
			


			
			Iterator<OfficeElement> iter = ct_Extension.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_Extension" );
			System.err.println(e );
			throw new RuntimeException(e);
		}
    }

}
