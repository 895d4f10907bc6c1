/*
 * Holds a list of CT_ColorSchemeAndMapping children and writes them, in insertion order, inside
 * one element in the DrawingML main namespace. serialize delegates to each child's own serialize
 * with that child's tag name. A failure is printed to System.err and rethrown as a
 * RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_ColorSchemeList extends OfficeElement {

	public CT_ColorSchemeList()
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

		// Only CT_ColorSchemeAndMapping and its subclasses are accepted. A null argument throws
		// NullPointerException at getClass.
		if (CT_ColorSchemeAndMapping.class.isAssignableFrom(c))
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
		CT_ColorSchemeList obj = (CT_ColorSchemeList) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			// A null member stored through addMember throws here. That exception is caught below
			// and rethrown.
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_ColorSchemeList");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
