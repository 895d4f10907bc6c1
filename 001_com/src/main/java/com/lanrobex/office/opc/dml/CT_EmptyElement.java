/*
 * Writes a DrawingML element that has no attributes. serialize still writes any members that were
 * stored through addMember, even though acceptsChild rejects all of them. Errors are printed to
 * System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_EmptyElement extends OfficeElement {

	public CT_EmptyElement()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Generic Element Iterator
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{
		members.add(e);
	}
	
	/**
	 * Generic Element Validator
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<?> c = e.getClass();

		// Every non-null element returns false; a null element throws NullPointerException in
		// getClass.
		return false;
	}

	/**
	 * Serializer
	 */
	@Override
	public void serialize(OfficeElement element,org.xmlpull.v1.XmlSerializer os,String astrNS)
	{
		try{
		CT_EmptyElement obj = (CT_EmptyElement) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// The list stays empty unless addMember is called. In that case the element is written
		// with nothing between its tags.
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and not rethrown.
			System.err.println("CT_EmptyElement");
			System.err.println(e);
		}
	}
	
}
