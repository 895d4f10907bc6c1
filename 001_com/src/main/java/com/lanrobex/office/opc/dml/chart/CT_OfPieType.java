/*
 * Writes the element that picks which kind of of-pie chart is shown, holding its choice as a
 * string in val. No child types are admitted, though members added anyway are written after the
 * attribute. The attribute must be written right after startTag and before any child.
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
public class CT_OfPieType extends OfficeElement
{
	public CT_OfPieType()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * Defaults to whatever ITypeFormatter.STRING parses from "pie", so a fresh instance writes
	 * that choice unless a caller replaces it.
	 */
	@Nullable public String val = ITypeFormatter.STRING.parse("pie");
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Admits no child types, although addMember still appends whatever it is given.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_OfPieType type = (CT_OfPieType) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
			// If val is null, toString throws after the start tag is out. The catch prints it and
			// the tag stays open.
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
			System.err.println("CT_OfPieType");
			System.err.println(ex);
		}
	}
}
