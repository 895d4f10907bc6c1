/*
 * Groups a color scheme and a color mapping as children of one DrawingML element. Children are
 * kept in insertion order by addMember and written by serialize between a start tag and an end
 * tag, each under its own getTagName. A write failure is printed to System.err and rethrown as a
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
public class CT_ColorSchemeAndMapping extends OfficeElement {

	public CT_ColorSchemeAndMapping()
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

		// Returns true for CT_ColorScheme or CT_ColorMapping and their subclasses. acceptsChild
		// only reports the result; addMember does not consult it.
		if (CT_ColorScheme.class.isAssignableFrom(c))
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
		CT_ColorSchemeAndMapping obj = (CT_ColorSchemeAndMapping) element;
		os.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		Iterator<OfficeElement> iter = obj.memberIterator();
		while(iter.hasNext()){
			OfficeElement item = iter.next();
			// Each child is passed as both receiver and argument, so the cast inside the child's
			// own serialize succeeds.
			item.serialize(item,os,item.getTagName());
		}
		os.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",astrNS);
		}catch(Exception e){
			System.err.println("CT_ColorSchemeAndMapping");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
