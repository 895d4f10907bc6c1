/*
 * Holds drawing children from the wordprocessingDrawing package, and acceptsChild reports
 * CT_Anchor and CT_Inline instances as allowed. serialize writes the start tag in the
 * WordprocessingML main namespace, then each added child in insertion order, then the end tag. It
 * adds no attributes of its own.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Drawing extends OfficeElement {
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
				CT_Anchor.class.isInstance(member)
				||
				CT_Inline.class.isInstance(member)
				);
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_Drawing cat = (CT_Drawing)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				// The child receives the same serializer, so its output nests inside this element.
				// An exception from it is printed and swallowed by the catch below.
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_Drawing");
			System.err.println(e);
		}
	}
}
