/*
 * Holds a required first string and a list of CT_VolTopic children, and writes them as one
 * SpreadsheetML element: the attribute first, then the children in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_VolMain extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String first;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_VolMain ct =(CT_VolMain)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// first starts null and is written unconditionally, so it must be set; otherwise the
			// NullPointerException is printed and swallowed, and endTag is skipped.
			s.attribute("", "first", ct.first.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_VolMain");
			System.err.println(e);			
		}
	}
		
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public boolean acceptsChild(OfficeElement c) {
		// Only CT_VolTopic instances qualify.
		return CT_VolTopic.class.isInstance(c);
	}
	
}
