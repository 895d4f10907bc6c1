/*
 * Collects band format elements under one parent and writes them as XML. Only CT_BandFmt instances
 * pass acceptsChild. serialize emits the container tag and lets each stored band format write
 * itself in insertion order. No attributes are written, so an empty list gives an empty element.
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
public class CT_BandFmts extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private List<OfficeElement> members;

    public CT_BandFmts() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// A single accepted type, tested by isInstance, so subclasses of CT_BandFmt also pass.
		return  CT_BandFmt.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        final CT_BandFmts self = (CT_BandFmts) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        // With no members this loop writes nothing, and the output is just a start and end
		        // tag.
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			// Printing without rethrowing means a failure in one band format is reported here, and
			// the rest of the document is still written.
			System.err.println("CT_BandFmts");
			System.err.println(e);
		}
	}


}
