/*
 * Writes a pie-of-pie or bar-of-pie chart element in the chart namespace from child elements added
 * in order. serialize opens the element under tagName, has each child write itself under its own
 * tag name, and then closes it. acceptsChild lists the admitted types: the chart type, booleans,
 * series, labels, gap, split settings, second-pie size, lines and an extension list. addMember
 * does not consult that list.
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
public class CT_OfPieChart extends OfficeElement
{
	public CT_OfPieChart()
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
		// A class test only. Several CT_PieSer or CT_Boolean children all pass, and their order is
		// whatever order the caller added them in.
		return (CT_OfPieType.class.isInstance(child)) ||
				(CT_Boolean.class.isInstance(child)) ||
				(CT_PieSer.class.isInstance(child)) ||
				(CT_DLbls.class.isInstance(child)) ||
				(CT_GapAmount.class.isInstance(child)) ||
				(CT_SplitType.class.isInstance(child)) ||
				(CT_Double.class.isInstance(child)) ||
				(CT_CustSplit.class.isInstance(child)) ||
				(CT_SecondPieSize.class.isInstance(child)) ||
				(CT_ChartLines.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_OfPieChart type = (CT_OfPieChart) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// Series and settings come out exactly in insertion order, and no sorting happens
				// here.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Failures are printed and not rethrown. A failing series stops the loop and leaves
			// the chart element unclosed while the caller carries on.
			System.err.println("CT_OfPieChart");
			System.err.println(ex);
		}
	}
}
