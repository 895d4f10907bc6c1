/*
 * Represents one area chart series as an ordered list of child elements and writes it as XML.
 * addMember appends children, and iterateMembers exposes them in that same order. serialize writes
 * a start tag with the given name in the chart namespace, asks each child to write itself under
 * its own tag name, and then closes the tag.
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
public class CT_AreaSer extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Insertion-ordered, so the output order of children is exactly the order of the addMember
	 * calls.
	 */
	@Nonnull
    private List<OfficeElement> members;

    public CT_AreaSer() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	public boolean acceptsChild(OfficeElement element) {
		// A child matching any one of these checks is accepted. CT_ShapeProperties comes from the
		// parent dml package, and the other types are chart types.
		return  CT_UnsignedInt.class.isInstance(element)
				|| CT_UnsignedInt.class.isInstance(element)
				|| CT_SerTx.class.isInstance(element)
				|| CT_ShapeProperties.class.isInstance(element)
				|| CT_PictureOptions.class.isInstance(element)
				|| CT_DPt.class.isInstance(element)
				|| CT_DLbls.class.isInstance(element)
				|| CT_Trendline.class.isInstance(element)
				|| CT_ErrBars.class.isInstance(element)
				|| CT_AxDataSource.class.isInstance(element)
				|| CT_NumDataSource.class.isInstance(element)
				|| CT_ExtensionList.class.isInstance(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement element,final XmlSerializer serializer,String elementName) {
		try {
	        final CT_AreaSer self = (CT_AreaSer) element;
		    serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart",elementName);
		    {

		    {
		        // The list iterator is fail-fast. Adding members while this loop runs throws
		        // ConcurrentModificationException, which the catch below prints.
		        final Iterator<OfficeElement> it = self.iterateMembers();
		        while(it.hasNext()) {
		            final OfficeElement member = it.next();
			        member.serialize(member, serializer, member.getTagName());
		        }
		    }

		    }
		    serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		} catch (final Exception e) {
			System.err.println("CT_AreaSer");
			System.err.println(e);
		}
	}


}
