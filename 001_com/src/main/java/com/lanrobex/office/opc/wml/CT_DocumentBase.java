/*
 * Attribute-less container that writes its start tag, each child added via addMember in insertion
 * order, and its end tag. acceptsChild reports only CT_Background instances as allowed.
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
public class CT_DocumentBase extends OfficeElement {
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
		return (CT_Background.class.isInstance(member));
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			// A cast failure or any exception from a child is printed to stderr with the class
			// name and swallowed. When it occurs after startTag, the element is left without an
			// end tag.
			CT_DocumentBase cat = (CT_DocumentBase)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_DocumentBase");
			System.err.println(e);
		}
	}
}
