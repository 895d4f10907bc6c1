/*
 * Models header and footer settings: four flags plus child elements for spreadsheet output. Each
 * flag is initialised by parsing a text default through ITypeFormatter.BOOLEAN, two from "false"
 * and two from "true". acceptsChild accepts only ST_XstringType instances, and addMember appends
 * anything it is given. serialize writes the start tag, all four flags, every child in insertion
 * order and the end tag, printing and swallowing any exception.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HeaderFooter  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nullable
	public Boolean differentOddEven = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean differentFirst = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean scaleWithDoc = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean alignWithMargins = ITypeFormatter.BOOLEAN.parse("true");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
public Iterator<OfficeElement> memberIterator() {
	return members.iterator();
}
public void addMember(OfficeElement officeElement) {
	members.add(officeElement);
}
	/**
	 * @param child
	 * @return whether the given child can be added to this element
	 */
	public boolean acceptsChild(OfficeElement child) {
		// The result is true exactly when the child is an ST_XstringType instance; a null child
		// gives false, because isInstance returns false for null.
		Class<?> clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		clz=ST_XstringType.class;
		if(clz.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_HeaderFooter cT_HeaderFooter=(CT_HeaderFooter)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// Flags are written even when they still hold their defaults; Boolean.toString
				// turns each one into "true" or "false".
				documentSerializer.attribute("", "differentOddEven", cT_HeaderFooter.differentOddEven.toString());
				documentSerializer.attribute("", "differentFirst", cT_HeaderFooter.differentFirst.toString());
				documentSerializer.attribute("", "scaleWithDoc", cT_HeaderFooter.scaleWithDoc.toString());
				documentSerializer.attribute("", "alignWithMargins", cT_HeaderFooter.alignWithMargins.toString());
					Iterator<OfficeElement> iterator = cT_HeaderFooter.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						// Each child chooses its own tag through getTagName, so the child list
						// fixes both the order and the names of the nested elements.
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_HeaderFooter");
				System.err.println(e);
			}
		
	}
	
}
