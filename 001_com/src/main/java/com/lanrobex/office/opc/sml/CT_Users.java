/*
 * Groups CT_SharedUser entries under one element with an optional count attribute. serialize
 * writes count when it is present, then each member in the order it was added. Any failure is
 * printed and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Users extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_Users ct =(CT_Users)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// count starts null and is written only when set; nothing here keeps it equal to the
			// number of members.
			if (ct.count != null) {
				s.attribute("", "count", ct.count.toString());
			}
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_Users");
			System.err.println(e);			
			throw new RuntimeException(e);
		}
	}
		
	/**
	 * Appends without checking acceptsChild, so count and the member list can differ unless the
	 * caller keeps them in step.
	 */
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public boolean acceptsChild(OfficeElement c) {
		// Only CT_SharedUser instances qualify.
		return CT_SharedUser.class.isInstance(c);
	}
	
}
