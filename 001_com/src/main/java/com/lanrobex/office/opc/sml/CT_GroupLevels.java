/*
 * Wraps an optional count and a list of CT_GroupLevel children for spreadsheet output. addMember
 * appends without checks, while acceptsChild accepts only CT_GroupLevel instances, including
 * subclasses. serialize writes the start tag and the count attribute. It then writes each child in
 * insertion order through the child's own serialize and tag name, and closes the tag. Exceptions
 * are printed to standard error and not rethrown.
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
public class CT_GroupLevels  extends OfficeElement {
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
		if(CT_GroupLevel.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_GroupLevels cT_GroupLevels=(CT_GroupLevels)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// count has no default, so it must be set before serializing; for a count of 3 the
				// attribute reads count="3".
				documentSerializer.attribute("", "count", cT_GroupLevels.count.toString());
					Iterator<OfficeElement> iterator = cT_GroupLevels.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_GroupLevels");
				System.err.println(e);
			}
		
	}
	
}
