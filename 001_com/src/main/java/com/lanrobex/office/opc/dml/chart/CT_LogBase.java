package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LogBase extends OfficeElement
{
	public CT_LogBase()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * Has no default. If it is still null when written, toString throws after the start tag is
	 * already out, and the catch below rethrows it to the caller.
	 */
	@Nonnull public Double val;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Returns false for every child.
		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_LogBase type = (CT_LogBase) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
			// XmlSerializer allows attributes only right after startTag and before any content, so
			// this must stay ahead of the member loop.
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
			// The failure is reported on standard error and rethrown unchecked so the caller does
			// not continue with an unterminated element.
			System.err.println("CT_LogBase");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
