/*
 * Writes a marker-size element that carries its value in a val attribute. The element has no
 * admitted child types, though any members added still get written after the attribute. The
 * attribute has to be written right after startTag and before any child, because that is the only
 * point where the serializer can still attach it to this element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MarkerSize extends OfficeElement
{
	public CT_MarkerSize()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * Starts as the Short that ITypeFormatter.SHORT parses from "5", so an untouched instance
	 * writes that value. It may be set to null.
	 */
	@Nullable public Short val = ITypeFormatter.SHORT.parse("5");
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Admits no child types. Members added directly through addMember still get serialized.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_MarkerSize type = (CT_MarkerSize) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
			// If val was set to null, toString throws NullPointerException after the start tag is
			// already written. The catch below then prints it.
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
			System.err.println("CT_MarkerSize");
			System.err.println(ex);
		}
	}
}
