/*
 * Keeps an ordered list of child elements and writes them as one XML element in the DrawingML main
 * namespace. Callers append children with addMember, can test a candidate with acceptsChild, and
 * then call serialize. serialize writes the start tag, then each child in insertion order under
 * that child's own tag name, then the end tag. Any exception raised while writing is printed to
 * System.err and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_ColorMappingOverride extends OfficeElement {

	public CT_ColorMappingOverride()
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

	/**
	 * Appends to the end of the list without calling acceptsChild, so any element, including null,
	 * is stored and later serialized in this order.
	 */
	public void addMember(OfficeElement e)
	{
		members.add(e);
	}
	
	/**
	 * Generic Element Validator
	 */
	public boolean acceptsChild(OfficeElement e) {
		// A null argument throws NullPointerException here, before any type is checked.
		Class<?> c = e.getClass();

		// isAssignableFrom also accepts subclasses of either listed type, so a subclass of
		// CT_ColorMapping returns true as well.
		if (CT_EmptyElement.class.isAssignableFrom(c))
			return true;
		if (CT_ColorMapping.class.isAssignableFrom(c))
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
		// The cast uses the argument, not this. A wrong type throws here, before any tag is
		// written, and the error is printed and rethrown.
		CT_ColorMappingOverride obj = (CT_ColorMappingOverride) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_ColorMappingOverride");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
