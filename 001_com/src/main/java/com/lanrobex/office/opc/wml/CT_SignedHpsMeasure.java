/*
 * Writes an element whose single required val attribute is emitted as a string in the
 * WordprocessingML main namespace. canContain admits no children, but addMember does not consult
 * it, and serialize writes whatever was added.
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
public class CT_SignedHpsMeasure extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	/**
	 * Stored as text and written unchanged, with no parsing or range check. It starts null, and a
	 * null val makes serialize fail at toString().
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// No child elements are allowed
	public boolean canContain(OfficeElement subElement) {
		
		Class subClass=subElement.getClass();
		
		return false;
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SignedHpsMeasure signedHpsMeasure=(CT_SignedHpsMeasure)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", (signedHpsMeasure.val.toString()));

			Iterator it=signedHpsMeasure.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			System.err.println("CT_SignedHpsMeasure");
			// Failures are printed and not rethrown, so the caller cannot tell that the element
			// was left without its end tag.
			System.err.println(e);

		}
	}
}
