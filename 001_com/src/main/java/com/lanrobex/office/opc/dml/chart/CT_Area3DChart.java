/*
 * Holds the children of a 3D area chart element and writes them out as XML. Children are kept in a
 * list in the order they were added. acceptsChild reports which element types may be children.
 * serialize opens a tag in the DrawingML chart namespace, lets each child write itself under its
 * own tag name, then closes the tag.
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
public class CT_Area3DChart extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
    private List<OfficeElement> members;

    public CT_Area3DChart() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	/**
	 * The test is by runtime type, so subclasses of the listed types also pass. addMember itself
	 * does not call this check.
	 */
	public boolean acceptsChild(OfficeElement element) {
		return  CT_Grouping.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_AreaSer.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_ChartLines.class.isInstance(element)
				|| CT_GapAmount.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        final CT_Area3DChart self = (CT_Area3DChart) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        // Each child is passed itself as the element to write, because serialize reads
			        // all state from that argument rather than from this.
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			System.err.println("CT_Area3DChart");
			System.err.println(e);
		}
	}


}
