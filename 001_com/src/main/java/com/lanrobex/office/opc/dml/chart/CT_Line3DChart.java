/*
 * Holds an ordered list of child elements with no attributes and writes them inside one
 * chart-namespace element. accepts admits eight types: groupings, booleans, line series, data
 * labels, chart lines, gap amounts, unsigned ints and extension lists. serialize writes each child
 * in insertion order, so the caller must add members in the order they should appear.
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
public class CT_Line3DChart extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Line3DChart() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Iterates the live list; adding during iteration makes the LinkedList iterator throw
		// ConcurrentModificationException.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		// Stores any element, including ones accepts would reject, and keeps duplicates.
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return CT_Grouping.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_LineSer.class.isInstance(sub)
				 || CT_DLbls.class.isInstance(sub)
				 || CT_ChartLines.class.isInstance(sub)
				 || CT_GapAmount.class.isInstance(sub)
				 || CT_UnsignedInt.class.isInstance(sub)
				 || CT_ExtensionList.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_Line3DChart chart = (CT_Line3DChart)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			Iterator<OfficeElement> i = chart.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// The child is passed itself as e, so its own cast on e succeeds.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Failures are printed with the class name and swallowed instead of reaching the
			// caller.
			System.err.println("CT_Line3DChart");
			System.err.println(ex);
		}
	}

}
