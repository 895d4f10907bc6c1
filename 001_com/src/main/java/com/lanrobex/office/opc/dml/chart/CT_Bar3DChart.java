/*
 * Models a 3D bar chart as an ordered list of child elements and serializes it to XML.
 * acceptsChild names the permitted child types, and addMember appends children in output order.
 * serialize wraps the children in a tag in the chart namespace, each child writing its own tag
 * name.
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
public class CT_Bar3DChart extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private List<OfficeElement> members;

    public CT_Bar3DChart() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// Unlike CT_BarChart, this includes CT_Shape and omits CT_Overlap and CT_ChartLines. A
		// child passes if it is an instance of any listed type.
		return  CT_BarDir.class.isInstance(element)
				|| CT_BarGrouping.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_BarSer.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_GapAmount.class.isInstance(element)
				|| CT_GapAmount.class.isInstance(element)
				|| CT_Shape.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        // Casting the argument means serialize must be handed a CT_Bar3DChart. Any other type
	        // fails the cast, and the failure is printed by the catch.
	        final CT_Bar3DChart self = (CT_Bar3DChart) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        // The recursion depth follows the nesting of members. A member that contains
			        // members repeats this same pattern one level down.
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			System.err.println("CT_Bar3DChart");
			System.err.println(e);
		}
	}


}
