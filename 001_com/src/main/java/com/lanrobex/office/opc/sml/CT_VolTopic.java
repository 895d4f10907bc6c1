/*
 * Holds a t attribute, whose default is parsed from "n", and child elements that acceptsChild
 * limits to ST_XstringType or CT_VolTopicRef. serialize writes t, then each child under its own
 * tag name. Failures are printed and swallowed rather than passed to the caller.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_VolTopic extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String t = ITypeFormatter.STRING.parse("n");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_VolTopic ct =(CT_VolTopic)c;
			final String NAMESPACE = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(NAMESPACE,nodeName);
			// t is written even when it still holds its default; setting it to null makes
			// serialize fail here, before any child is written.
			s.attribute("", "t", ct.t.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				// A CT_VolTopicRef child that throws RuntimeException is caught by the handler
				// below, printed, and not passed on.
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			System.err.println("CT_VolTopic");
			System.err.println(e);			
		}
	}
		
	public void addMember(OfficeElement c) {
		members.add(c);
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	/**
	 * Accepts ST_XstringType or CT_VolTopicRef instances; every other type returns false.
	 */
	public boolean acceptsChild(OfficeElement c) {
		return ST_XstringType.class.isInstance(c) ||
				ST_XstringType.class.isInstance(c) ||
				CT_VolTopicRef.class.isInstance(c);
	}
	
}
