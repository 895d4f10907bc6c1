package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_CustomColorList extends OfficeElement {

	public CT_CustomColorList()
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

		// Only CT_CustomColor and its subclasses are accepted.
		if (CT_CustomColor.class.isAssignableFrom(c))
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
		// Casting the argument rather than using this means a call with another element type
		// throws before any output and is reported on System.err, then passed on to the caller.
		CT_CustomColorList obj = (CT_CustomColorList) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_CustomColorList");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
