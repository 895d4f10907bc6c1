/*
 * Groups shape, text-body, list-style, shape-style and extension children under one DrawingML
 * element. addMember stores them in call order, and serialize writes them in that same order.
 * serialize does not reorder them by type. Errors are printed to System.err and not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_DefaultShapeDefinition extends OfficeElement {

	public CT_DefaultShapeDefinition()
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

		// Returns true for five types and their subclasses. The order of these checks has no
		// effect on the order in which children are written.
		if (CT_ShapeProperties.class.isAssignableFrom(c))
			return true;
		if (CT_TextBodyProperties.class.isAssignableFrom(c))
			return true;
		if (CT_TextListStyle.class.isAssignableFrom(c))
			return true;
		if (CT_ShapeStyle.class.isAssignableFrom(c))
			return true;
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(c))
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
		CT_DefaultShapeDefinition obj = (CT_DefaultShapeDefinition) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// Iterates over the live list, so adding members while serialize is running on the same
		// object throws ConcurrentModificationException. That exception is caught below.
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and not rethrown, so serialize returns normally even after
			// a failed write.
			System.err.println("CT_DefaultShapeDefinition");
			System.err.println(e);
		}
	}
	
}
