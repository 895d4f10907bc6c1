/*
 * Holds a row-items container with an optional count and an ordered list of child elements. It
 * writes them as one SpreadsheetML element: count first when set, then each child in insertion
 * order through the same serializer.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_rowItems extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();  

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator(); 
	}
	
	public void addMember(OfficeElement child) { 
		members.add(child);
	}
	
	/**
	 * Only elements whose class is or extends CT_I pass this check, and addMember does not call
	 * it.
	 */
	public boolean canContain(OfficeElement child) {
		Class<?> childClass = child.getClass();
		return (  false
				|| CT_I.class.isAssignableFrom(childClass)
				|| false);		
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ser,
			String elementName) {
		try {
			CT_rowItems x = (CT_rowItems)element;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			// count has no default and is written only when set.
			// Nothing here ties it to the number of members.
			if (x.count != null) {
				ser.attribute("", "count", x.count.toString());
			}
			Iterator<OfficeElement> i = x.memberIterator();
			while (i.hasNext()) {
				OfficeElement y = i.next();
				y.serialize(y, ser, y.getTagName());
			}
    		// Reached only when nothing above threw, so a failing child leaves this element
    		// unclosed.
    		ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			// As in the pivot table definition, failures are printed and swallowed, so the caller
			// returns normally.
			System.err.println("CT_rowItems");
			System.err.println(e);
		}
	}
}
