/*
 * Writes a manual-layout element in the chart namespace whose content is the child elements added
 * to it. Children are kept in insertion order and written one after another between this element's
 * start and end tags. acceptsChild names the admitted types as one layout target, layout modes,
 * doubles and an extension list. addMember adds any element without checking it against that list.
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
public class CT_ManualLayout extends OfficeElement
{
	public CT_ManualLayout()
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
		// Repeated class tests do not change the result. Any CT_LayoutMode or CT_Double passes,
		// whichever position the caller means it to fill.
		return (CT_LayoutTarget.class.isInstance(child)) ||
				(CT_LayoutMode.class.isInstance(child)) ||
				(CT_LayoutMode.class.isInstance(child)) ||
				(CT_LayoutMode.class.isInstance(child)) ||
				(CT_LayoutMode.class.isInstance(child)) ||
				(CT_Double.class.isInstance(child)) ||
				(CT_Double.class.isInstance(child)) ||
				(CT_Double.class.isInstance(child)) ||
				(CT_Double.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			// A wrong element type fails this cast before the start tag goes out, so nothing
			// partial is written for that case.
			CT_ManualLayout type = (CT_ManualLayout) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// Members choose their own tag names. This method supplies only the enclosing tag
				// from tagName.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Errors are printed and then dropped, so a failing child can leave the enclosing tag
			// open while the caller continues.
			System.err.println("CT_ManualLayout");
			System.err.println(ex);
		}
	}
}
