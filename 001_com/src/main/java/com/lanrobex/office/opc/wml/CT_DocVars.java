/*
 * Attribute-less container. serialize writes the start tag, lets each child added through
 * addMember write itself in insertion order, and writes the end tag. acceptsChild reports only
 * CT_DocVar instances, while addMember itself appends anything.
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
public class CT_DocVars extends OfficeElement {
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
		return (CT_DocVar.class.isInstance(member));
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_DocVars cat = (CT_DocVars)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			// Printed and not rethrown, so the caller returns normally and gets no sign that the
			// output is incomplete.
			System.err.println("CT_DocVars");
			System.err.println(e);
		}
	}
}
