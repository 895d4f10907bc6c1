/*
 * Holds an ordered list of child elements with no attributes and writes them inside one
 * chart-namespace XML element. accepts admits groupings, booleans, line series, data labels, chart
 * lines, up-down bars, unsigned ints and extension lists. serialize writes the start tag, each
 * child in insertion order, then the end tag, printing and swallowing any failure.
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
public class CT_LineChart extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LineChart() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Returns the live LinkedList iterator, so removing through it drops members from later
		// serialization.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		// accepts is not called here, so the caller must check a child before adding it; the
		// insertion order is the output order.
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return CT_Grouping.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_LineSer.class.isInstance(sub)
				 || CT_DLbls.class.isInstance(sub)
				 || CT_ChartLines.class.isInstance(sub)
				 || CT_ChartLines.class.isInstance(sub)
				 || CT_UpDownBars.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_UnsignedInt.class.isInstance(sub)
				 || CT_ExtensionList.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LineChart chart = (CT_LineChart)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			Iterator<OfficeElement> i = chart.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// With members grouping, series, series added in that order, three child elements
				// are written in that same order between the start and end tags.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Errors are printed to standard error and not rethrown, so the caller is not told.
			System.err.println("CT_LineChart");
			System.err.println(ex);
		}
	}

}
