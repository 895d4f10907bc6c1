/*
 * Wraps effect children (an effect list or an effect container) in one DrawingML element.
 * addMember appends them, and serialize writes them in insertion order between the start tag and
 * the end tag. Any failure is printed to System.err and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_EffectProperties extends OfficeElement {

	public CT_EffectProperties()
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

		// Accepts CT_EffectList and CT_EffectContainer, subclasses included. It does not limit the
		// stored members to one of each.
		if (CT_EffectList.class.isAssignableFrom(c))
			return true;
		if (CT_EffectContainer.class.isAssignableFrom(c))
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
		// A wrong argument type throws here before any output. The exception is printed and
		// rethrown.
		CT_EffectProperties obj = (CT_EffectProperties) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			// Each child writes itself using the tag name returned by its own getTagName.
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_EffectProperties");
			System.err.println(e);
			// Wrapping in RuntimeException lets checked serializer exceptions pass through a
			// method that declares none.
			throw new RuntimeException(e);
		}
	}
	
}
