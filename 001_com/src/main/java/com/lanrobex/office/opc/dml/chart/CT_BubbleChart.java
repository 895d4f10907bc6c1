/*
 * Models a bubble chart as an ordered list of child elements and writes it as XML. acceptsChild
 * lists the allowed child types, including boolean flags, series, labels, bubble scale and size
 * representation. serialize writes the children in insertion order between a start tag and an end
 * tag in the chart namespace.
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
public class CT_BubbleChart extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private List<OfficeElement> members;

    public CT_BubbleChart() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// A child passes if it is an instance of any listed type. Several different boolean
		// settings all arrive as CT_Boolean, so the type alone does not say which setting a child
		// is.
		return  CT_Boolean.class.isInstance(element)
				|| CT_BubbleSer.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_BubbleScale.class.isInstance(element)
				|| CT_Boolean.class.isInstance(element)
				|| CT_SizeRepresents.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        // serialize reads from the element argument, so the caller's own instance state is
	        // unused unless it passes itself.
	        final CT_BubbleChart self = (CT_BubbleChart) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        // If a CT_BubbleScale child rethrows, its RuntimeException ends this loop. The
			        // catch below then prints it, and the remaining children and the end tag are
			        // not written.
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			System.err.println("CT_BubbleChart");
			System.err.println(e);
		}
	}


}
