/*
 * Container element with no attributes. serialize writes the start tag under the given name, has
 * each added child write itself in insertion order, then closes the tag. acceptsChild reports only
 * CT_LongHexNumber instances as allowed children.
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
public class CT_DocRsids extends OfficeElement {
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
		return (
				CT_LongHexNumber.class.isInstance(member)
				||
				CT_LongHexNumber.class.isInstance(member)
				);
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			// An exception here or below is printed to stderr with the class name and not
			// rethrown, so the caller returns normally. If it happens after startTag, no end tag
			// is written.
			CT_DocRsids cat = (CT_DocRsids)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_DocRsids");
			System.err.println(e);
		}
	}
}
