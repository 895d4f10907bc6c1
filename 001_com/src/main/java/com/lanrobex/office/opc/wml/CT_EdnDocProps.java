/*
 * Attribute-less container whose acceptsChild allows five child types: CT_EdnPos, CT_NumFmt,
 * CT_DecimalNumber, CT_NumRestart and CT_FtnEdnSepRef. serialize writes the start tag, each child
 * added through addMember in insertion order, and the end tag. It neither sorts nor checks the
 * children, so the output order is the add order.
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
public class CT_EdnDocProps extends OfficeElement {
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
				CT_EdnPos.class.isInstance(member)
				||
				CT_NumFmt.class.isInstance(member)
				||
				CT_DecimalNumber.class.isInstance(member)
				||
				CT_NumRestart.class.isInstance(member)
				||
				CT_FtnEdnSepRef.class.isInstance(member)
				);
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_EdnDocProps cat = (CT_EdnDocProps)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_EdnDocProps");
			// The exception is printed and swallowed, so the caller cannot tell a partial element
			// from a complete one.
			System.err.println(e);
		}
	}
}
