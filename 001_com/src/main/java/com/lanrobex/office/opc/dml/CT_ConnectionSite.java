/*
 * Writes a DrawingML element that carries an ang attribute and any stored children. Children are
 * added with addMember and written in insertion order by serialize, after the attribute. Errors
 * are printed to System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_ConnectionSite extends OfficeElement {

	public CT_ConnectionSite()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String ang;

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

		// Accepts CT_AdjPoint2D and its subclasses only.
		if (CT_AdjPoint2D.class.isAssignableFrom(c))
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
		CT_ConnectionSite obj = (CT_ConnectionSite) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// The value is written as stored, with no formatting or checking.
		os.attribute("","ang",obj.ang.toString());
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_ConnectionSite");
			System.err.println(e);
		}
	}
	
}
