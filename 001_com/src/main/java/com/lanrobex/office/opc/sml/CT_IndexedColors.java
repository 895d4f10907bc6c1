/*
 * Lists CT_RgbColor children as one element that has no attributes. acceptsChild approves only
 * CT_RgbColor instances, while addMember appends without that check. serialize opens the tag, has
 * each color write itself with its own tag name in insertion order, and closes the tag, printing
 * and swallowing any exception.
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
public class CT_IndexedColors  extends OfficeElement {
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
		if(CT_RgbColor.class.isInstance(child))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement,XmlSerializer documentSerializer, String tag) {
			try {
				CT_IndexedColors cT_IndexedColors=(CT_IndexedColors)officeElement;
				documentSerializer.startTag("", tag); 
					Iterator<OfficeElement> iterator = cT_IndexedColors.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						// Output order equals insertion order, so a color's position in the
						// written list matches the order in which addMember received it.
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("", tag); 

			} catch (Exception e) {
				System.err.println("CT_IndexedColors");
				System.err.println(e);
			}
		
	}
	
}
