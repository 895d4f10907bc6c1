/*
 * Top-level element with one optional attribute, conformance, and children that acceptsChild
 * limits to CT_Background and CT_Body instances. serialize writes the start tag, the attribute
 * when it is set, each child in insertion order, then the end tag. Any failure is rethrown as a
 * RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Document extends OfficeElement {
    private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> iterateMembers(){
		return members.iterator();
	}
	/**
	 * Appends unconditionally. The order of these calls fixes the order of the children in the
	 * output, so adding a body before a background writes them in that order.
	 */
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean acceptsChild(OfficeElement member){
		return (
				CT_Background.class.isInstance(member)
				||
				CT_Body.class.isInstance(member)
				);
	}
    /**
     * Optional. When null, the attribute is left out of the serialized element.
     */
    @Nullable
    public String conformance;
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String tag){
		try {
			CT_Document cat = (CT_Document)element;
			out.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			if (cat.conformance != null) {
				out.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "conformance", cat.conformance.toString());
			}
			for(Iterator<OfficeElement> iter = cat.iterateMembers(); iter.hasNext();){
				OfficeElement ele = iter.next();
				// Each child writes its own subtree into the same serializer, so it nests inside
				// this element. An exception from a child reaches the catch below with the end tag
				// unwritten.
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}catch(Exception e)	{
			System.err.println("CT_Document");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
