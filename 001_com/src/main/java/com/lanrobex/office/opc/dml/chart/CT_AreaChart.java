/*
 * Models an area chart element as an ordered list of child elements and writes it as XML. Callers
 * add children through addMember, in the order they should appear in the output. serialize then
 * walks that list, letting every child write its own tag inside this one. acceptsChild states the
 * allowed child types.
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
public class CT_AreaChart extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private List<OfficeElement> members;

    public CT_AreaChart() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	/**
	 * Accepts the same types as CT_Area3DChart except CT_GapAmount.
	 */
	public boolean acceptsChild(OfficeElement element) {
		return  CT_Grouping.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_AreaSer.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_ChartLines.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        // The cast uses the argument, not this. Passing a different element type throws
	        // ClassCastException, which the catch below prints rather than rethrows.
	        final CT_AreaChart self = (CT_AreaChart) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			// Errors appear only on standard error under the class name. If an earlier step threw,
			// endTag was never reached and the element is left open.
			System.err.println("CT_AreaChart");
			System.err.println(e);
		}
	}


}
