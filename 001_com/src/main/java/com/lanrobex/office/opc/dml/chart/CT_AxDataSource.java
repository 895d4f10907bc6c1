/*
 * Wraps the data source for an axis as an ordered list of children and writes it as XML. The
 * element has no attributes. Its output is the start tag, each child serialized in insertion order
 * under the child's own tag name, and the end tag. acceptsChild lists the reference and literal
 * data types that may appear inside.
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
public class CT_AxDataSource extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
    private List<OfficeElement> members;

    public CT_AxDataSource() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	/**
	 * Allows string and number references, literal string and number data, and multi-level string
	 * references. Nothing in this class limits how many of them are added.
	 */
	public boolean acceptsChild(OfficeElement element) {
		return  CT_MultiLvlStrRef.class.isInstance(element)
				|| CT_NumRef.class.isInstance(element)
				|| CT_NumData.class.isInstance(element)
				|| CT_StrRef.class.isInstance(element)
				|| CT_StrData.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        // All state comes from the element argument, so calling serialize on one instance with
	        // another instance writes the other one.
	        final CT_AxDataSource self = (CT_AxDataSource) element;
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
		    // The end tag carries the same name that was passed in. The children therefore nest
		    // inside an element named by the caller, not by this class.
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			System.err.println("CT_AxDataSource");
			System.err.println(e);
		}
	}


}
