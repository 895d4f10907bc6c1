/*
 * Represents a font property that carries a single val string, written as one XML element with no
 * namespace URI. It accepts no child types. serialize prints any exception and swallows it.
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
public class CT_VerticalAlignFontProperty extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String nodeName){
		try{
			CT_VerticalAlignFontProperty ct =(CT_VerticalAlignFontProperty)c;
			// NAMESPACE is null, so startTag and endTag both run without a namespace URI; the two
			// calls must pass the same value to stay matched.
			final String NAMESPACE = null;
			s.startTag(NAMESPACE,nodeName);
			if(val != null)
			s.attribute("", "val", ct.val.toString());
			Iterator<OfficeElement> iterator = ct.memberIterator();
			while(iterator.hasNext()){
				OfficeElement e = iterator.next();
				e.serialize(e, s, e.getTagName());
			}	
			s.endTag(NAMESPACE, nodeName);
		}catch(Exception e){
			// Not rethrown, so the caller cannot tell that writing failed.
			System.err.println("CT_VerticalAlignFontProperty");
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
	 * Returns false for every input.
	 */
	public boolean acceptsChild(OfficeElement c) {
		Class<?> myClass = c.getClass();
		return false;
	}
	
}
