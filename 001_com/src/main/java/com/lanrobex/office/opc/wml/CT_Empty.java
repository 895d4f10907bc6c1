/*
 * Element with no attributes whose acceptsChild returns false for every argument. serialize writes
 * the start and end tags under the given name, with anything added through addMember written
 * between them in insertion order. With no members added, the output is an open and close pair
 * with no content.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Empty extends OfficeElement {
    private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> iterateMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean acceptsChild(OfficeElement member){
		Class<?> clz = member.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_Empty cat = (CT_Empty)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			// Printed with the class name and swallowed, so the caller receives a normal return
			// even after a failure.
			System.err.println("CT_Empty");
			System.err.println(e);
		}
	}
}
