/*
 * Holds one band format of a surface chart as an ordered list of children and writes it as XML.
 * Children come in through addMember and are written back in that order. serialize nests them
 * between a start and end tag in the chart namespace. acceptsChild allows an unsigned integer and
 * shape properties.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BandFmt extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
    private List<OfficeElement> members;

    public CT_BandFmt() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// CT_ShapeProperties is the shared DrawingML type imported from the parent package, not a
		// chart-specific class.
		return  CT_UnsignedInt.class.isInstance(element)
				|| CT_ShapeProperties.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        final CT_BandFmt self = (CT_BandFmt) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        // Each member chooses its own tag name through getTagName. This method only
		        // supplies the name of the enclosing element.
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			// The exception is printed and swallowed, so the caller's serialize continues with its
			// next sibling.
			System.err.println("CT_BandFmt");
			System.err.println(e);
		}
	}


}
