/*
 * Holds CT_LevelGroup children and an optional count as one spreadsheet element. Children are
 * added with addMember, which does not check acceptsChild, and acceptsChild approves only
 * CT_LevelGroup instances. serialize writes the start tag, the count attribute, each child in the
 * order added, then the end tag. Any exception is printed and swallowed.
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
public class CT_Groups  extends OfficeElement {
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
		if(CT_LevelGroup.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_Groups cT_Groups=(CT_Groups)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// count must be set first; if it is null, toString throws and control jumps to the
				// catch block before any child is written.
				documentSerializer.attribute("", "count", cT_Groups.count.toString());
					Iterator<OfficeElement> iterator = cT_Groups.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_Groups");
				System.err.println(e);
			}
		
	}
	
}
