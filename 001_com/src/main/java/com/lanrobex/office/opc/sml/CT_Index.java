/*
 * Wraps one required Long attribute v as a spreadsheet element. acceptsChild throws on a null
 * child and rejects all others, though addMember appends without checking it. serialize writes the
 * start tag, v, each member in insertion order and the end tag, printing and swallowing any
 * exception.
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
public class CT_Index  extends OfficeElement {
	private static final long serialVersionUID =-1;
	@Nonnull
	public Long v;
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
				CT_Index cT_Index=(CT_Index)officeElement;
				documentSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 
				// v has no default and must be set first; for v = 12 the output is v="12", while a
				// null v throws and skips the members.
				documentSerializer.attribute("", "v", cT_Index.v.toString());
					Iterator<OfficeElement> iterator = cT_Index.memberIterator();
					while(iterator.hasNext()){
						OfficeElement temp=iterator.next();
						temp.serialize(temp, documentSerializer, temp.getTagName());				
					}
				documentSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag); 

			} catch (Exception e) {
				System.err.println("CT_Index");
				System.err.println(e);
			}
		
	}
	
}
