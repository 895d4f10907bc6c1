/*
 * Writes a multi-level string-reference element whose content is the child elements added to it.
 * Children are written in insertion order, each under its own tag name, between this element's
 * start and end tags. acceptsChild admits a stringType, a CT_MultiLvlStrData cache and an
 * extension list, but addMember adds anything without asking it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MultiLvlStrRef extends OfficeElement
{
	public CT_MultiLvlStrRef()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Only membership in these classes is tested. Whether a required child is actually present
		// is never checked here or in serialize.
		return (stringType.class.isInstance(child)) ||
				(CT_MultiLvlStrData.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_MultiLvlStrRef type = (CT_MultiLvlStrRef) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// A child that is itself a CT_MultiLvlStrData writes its own nested levels through
				// this same recursive call pattern.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Failures are printed and not rethrown, so a partly written reference can go
			// unnoticed by the caller.
			System.err.println("CT_MultiLvlStrRef");
			System.err.println(ex);
		}
	}
}
