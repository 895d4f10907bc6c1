/*
 * Represents a bar chart element as an ordered list of child elements and writes it out as XML.
 * Children are appended with addMember and read back through iterateMembers. serialize emits a
 * start tag in the chart namespace, writes each child under its own tag name in insertion order,
 * then emits the end tag. acceptsChild defines the allowed child types.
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
public class CT_BarChart extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
    private List<OfficeElement> members;

    public CT_BarChart() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// Includes CT_Overlap and CT_ChartLines, which CT_Bar3DChart does not list. Membership is
		// by runtime type.
		return  CT_BarDir.class.isInstance(element)
				|| CT_BarGrouping.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_BarSer.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_GapAmount.class.isInstance(element)
				|| CT_Overlap.class.isInstance(element)
				|| CT_ChartLines.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        final CT_BarChart self = (CT_BarChart) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        // Children are written in list order. Any required order in the output therefore
		        // depends on the order of the addMember calls.
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			// After a failure the tag may be left open and the caller is not told, because nothing
			// is rethrown.
			System.err.println("CT_BarChart");
			System.err.println(e);
		}
	}

}
