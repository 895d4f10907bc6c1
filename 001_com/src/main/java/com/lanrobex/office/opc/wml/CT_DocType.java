/*
 * Holds a single required string attribute, val, and writes it as one namespaced attribute on the
 * start tag, followed by any added children. acceptsChild returns false for every argument.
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
public class CT_DocType extends OfficeElement {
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
    /**
     * Must be set before serialize is called. There is no null check, so a null value throws at
     * toString after the start tag has been written.
     */
    @Nonnull
    public String val;
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_DocType cat = (CT_DocType)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", cat.val.toString());
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			// The exception is printed and swallowed, so a null val leaves an open start tag and
			// the method returns normally.
			System.err.println("CT_DocType");
			System.err.println(e);
		}
	}
}
