/*
 * Writes a marker-style element whose only data is a string held in val. No child types are
 * admitted, yet any members added are still written after the attribute. Unlike the swallowing
 * classes around it, a failure while writing is rethrown wrapped, so the caller's write stops at
 * that point.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MarkerStyle extends OfficeElement
{
	public CT_MarkerStyle()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * Has no initializer, so it is null until a caller assigns it. Serializing before that happens
	 * fails at the attribute line, after the start tag is already written.
	 */
	@Nonnull public String val;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_MarkerStyle type = (CT_MarkerStyle) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
			// Called on a String, toString returns the same text. The call matters only in that it
			// throws when val is null.
			serializer.attribute("", "val", type.val.toString());

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Printed, then passed on, so the caller can tell the element was cut short.
			System.err.println("CT_MarkerStyle");
			System.err.println(ex);
			// Wrapping in RuntimeException lets checked exceptions from the serializer, such as
			// IOException, leave a method that declares none.
			throw new RuntimeException(ex);
		}
	}
}
