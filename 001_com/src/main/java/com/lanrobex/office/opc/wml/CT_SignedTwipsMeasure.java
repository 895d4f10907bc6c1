/*
 * Writes an element with one required val attribute, copied verbatim, in the WordprocessingML main
 * namespace. canContain rejects every child, but addMember accepts them and serialize writes them
 * after the attribute.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SignedTwipsMeasure extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	/**
	 * Held as a String, so signs and digits pass through without validation. It stays null until
	 * set, and serialize then throws at toString().
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// No child elements are allowed
	public boolean canContain(OfficeElement subElement) {
		
		// Null input throws NullPointerException here rather than returning false.
		Class subClass=subElement.getClass();
		
		return false;
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SignedTwipsMeasure signedTwipsMeasure=(CT_SignedTwipsMeasure)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", (signedTwipsMeasure.val.toString()));

			Iterator it=signedTwipsMeasure.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			System.err.println("CT_SignedTwipsMeasure");
			System.err.println(e);
			// Unlike CT_SignedHpsMeasure, failures here are rethrown unchecked after printing, so
			// a null val, for example, reaches the caller as a RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
