/*
 * Holds an ordered list of CT_EffectStyleItem children and writes them inside one DrawingML
 * element. serialize passes each child to its own serialize in insertion order. Errors are printed
 * to System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_EffectStyleList extends OfficeElement {

	public CT_EffectStyleList()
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

		// Only CT_EffectStyleItem and its subclasses are accepted.
		if (CT_EffectStyleItem.class.isAssignableFrom(c))
			return true;
		return false;
	}

	/**
	 * Serializer
	 */
	@Override
	public void serialize(OfficeElement element,org.xmlpull.v1.XmlSerializer os,String astrNS)
	{
		try{
		CT_EffectStyleList obj = (CT_EffectStyleList) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// With no members, only the start tag and the end tag are written, which produces an empty
		// element.
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and the method returns normally.
			System.err.println("CT_EffectStyleList");
			System.err.println(e);
		}
	}
	
}
