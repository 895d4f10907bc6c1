/*
 * Holds two required values, the string r and the number s, and writes them as attributes of an
 * element that accepts no children. Both start null, so both must be set before serialize.
 * Failures are printed and rethrown as RuntimeException.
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
public class CT_VolTopicRef extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String r;
	@Nonnull
	public Long s;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_VolTopicRef ct =(CT_VolTopicRef)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			s.attribute("", "r", ct.r.toString());
			s.attribute("", "s", ct.s.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_VolTopicRef");
			System.err.println(e);			
			// Rethrown as RuntimeException, which a CT_VolTopic parent's handler catches and
			// swallows.
			throw new RuntimeException(e);
		}
	}
		
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Returns false for every input.
	 */
	public boolean acceptsChild(OfficeElement c) {
		Class<?> myClass = c.getClass();
		return false;
	}
	
}
