/*
 * Collects CT_GroupMember children under an optional count for spreadsheet output. acceptsChild
 * answers true only for CT_GroupMember instances, but addMember appends without checking.
 * serialize writes the start tag and the count attribute, delegates to each member's serialize
 * with that member's tag name in insertion order, and closes the tag. Errors are printed to
 * standard error and swallowed.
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
public class CT_GroupMembers  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nullable
	public Long count;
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
		if(CT_GroupMember.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_GroupMembers cT_GroupMembers=(CT_GroupMembers)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// count is not derived from the member list; with three members and count left at
				// 5, count="5" is written.
				documentSerializer.attribute("", "count", cT_GroupMembers.count.toString());
					Iterator<OfficeElement> iterator = cT_GroupMembers.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_GroupMembers");
				System.err.println(e);
			}
		
	}
	
}
