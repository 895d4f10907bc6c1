/*
 * Holds a required type string and CT_VolMain children, and writes them as one SpreadsheetML
 * element: the attribute first, then the children in insertion order.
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
public class CT_VolType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String type;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_VolType ct =(CT_VolType)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// type must be set first; a null here throws, the handler prints and swallows the
			// exception, and endTag is never called.
			s.attribute("", "type", ct.type.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_VolType");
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
		// Only CT_VolMain instances qualify.
		return CT_VolMain.class.isInstance(c);
	}
	
}
