/*
 * Container that writes its start tag, each child added through addMember in insertion order, and
 * its end tag, with no attributes of its own. acceptsChild reports only CT_FtnEdn instances as
 * allowed.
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
public class CT_Endnotes extends OfficeElement {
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
		return (CT_FtnEdn.class.isInstance(member));
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_Endnotes cat = (CT_Endnotes)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				// Each child writes itself under its own getTagName. A failure in one stops the
				// loop, is printed and swallowed, and leaves this element's end tag unwritten.
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_Endnotes");
			System.err.println(e);
		}
	}
}
