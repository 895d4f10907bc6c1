/*
 * Writes a shape-defaults element with no attributes in the WordprocessingML main namespace.
 * canContain rejects every child, yet serialize still emits any members added through addMember,
 * in insertion order.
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
public class CT_ShapeDefaults extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// No child elements are allowed
	public boolean canContain(OfficeElement subElement) {
		
		// A null argument throws NullPointerException at getClass() instead of returning false.
		Class subClass=subElement.getClass();
		
		return false;
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_ShapeDefaults shapeDefaults=(CT_ShapeDefaults)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);


			Iterator it=shapeDefaults.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			System.err.println("CT_ShapeDefaults");
			System.err.println(e);
			// After printing, the failure is wrapped unchecked so callers see it, and the output
			// then lacks this element's end tag.
			throw new RuntimeException(e);
		}
	}
}
