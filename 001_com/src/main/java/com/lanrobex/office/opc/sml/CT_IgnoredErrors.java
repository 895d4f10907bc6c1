/*
 * Groups CT_IgnoredError entries and a CT_ExtensionList into one spreadsheet element that has no
 * attributes. acceptsChild approves instances of either class, and addMember appends children
 * without consulting it. serialize writes the start tag, lets every child write itself with its
 * own tag name in insertion order, and closes the tag. Exceptions are printed to standard error
 * and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_IgnoredErrors  extends OfficeElement {
	private static final long serialVersionUID =-1;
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
		// Both accepted kinds share one list, so their relative order in the output is simply the
		// order in which they were added.
		if(CT_IgnoredError.class.isInstance(child))
			return true;
		if(CT_ExtensionList.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_IgnoredErrors cT_IgnoredErrors=(CT_IgnoredErrors)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
					Iterator<OfficeElement> iterator = cT_IgnoredErrors.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_IgnoredErrors");
				System.err.println(e);
			}
		
	}
	
}
