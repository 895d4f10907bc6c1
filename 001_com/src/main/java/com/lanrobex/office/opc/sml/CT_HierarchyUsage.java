/*
 * Carries one required integer attribute for spreadsheet output and rejects children. acceptsChild
 * throws on a null child and returns false otherwise, but addMember appends without asking it, so
 * serialize still writes any members added that way. serialize emits the start tag, the
 * hierarchyUsage attribute and each member in insertion order, then the end tag, printing and
 * swallowing any exception.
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
public class CT_HierarchyUsage  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nonnull
	public Integer hierarchyUsage;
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
		// fails fast on a null child
		child.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_HierarchyUsage cT_HierarchyUsage=(CT_HierarchyUsage)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// hierarchyUsage has no default; a value of 4 is written as hierarchyUsage="4",
				// and a null value throws before any member is written.
				documentSerializer.attribute("", "hierarchyUsage", cT_HierarchyUsage.hierarchyUsage.toString());
					Iterator<OfficeElement> iterator = cT_HierarchyUsage.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_HierarchyUsage");
				System.err.println(e);
			}
		
	}
	
}
