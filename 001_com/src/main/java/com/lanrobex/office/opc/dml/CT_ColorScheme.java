/*
 * Holds a required name and an ordered list of children, and writes them as a DrawingML element
 * whose tag name is passed in by the caller. The children are added with addMember, can be
 * screened with acceptsChild, and are written by serialize in insertion order, after the name
 * attribute. Unlike some sibling classes, a failure during writing is printed to System.err and
 * not rethrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_ColorScheme extends OfficeElement {

	public CT_ColorScheme()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String name;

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

		// Returns true for CT_Color or any subclass of it, and for CT_OfficeArtExtensionList;
		// every other type returns false.
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
			return true;
		if (CT_Color.class.isAssignableFrom(c))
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
		CT_ColorScheme obj = (CT_ColorScheme) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		// The empty first argument puts the attribute in no namespace, so it is written without a
		// prefix.
		os.attribute("","name",obj.name.toString());
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			// The exception is printed and not rethrown, so serialize returns normally. Whatever
			// tags were already written stay in the serializer.
			System.err.println("CT_ColorScheme");
			System.err.println(e);
		}
	}
	
}
