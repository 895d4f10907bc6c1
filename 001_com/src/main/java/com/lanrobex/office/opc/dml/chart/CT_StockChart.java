/*
 * Models a container chart element that has no attributes and only collects child elements,
 * writing them between its start and end tags in the DrawingML chart namespace. canContain names
 * the child types it accepts, while addMember appends without checking, so any filtering is up to
 * the caller.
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
public class CT_StockChart extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members;

	public CT_StockChart() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * Appends to the end, and serialize writes children in this same order, so call order sets
     * document order.
     */
    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	public boolean canContain(OfficeElement newMember) {

        // Matches by isInstance, so subclasses of the listed types also pass.
        return (CT_LineSer.class.isInstance(newMember)) ||
        	(CT_DLbls.class.isInstance(newMember)) ||
        	(CT_ChartLines.class.isInstance(newMember)) ||
        	(CT_ChartLines.class.isInstance(newMember)) ||
        	(CT_UpDownBars.class.isInstance(newMember)) ||
        	(CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	try {
    		CT_StockChart element = (CT_StockChart)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            // Each child serializes itself under the tag name it reports.
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_StockChart");
    		System.err.println(e);
    	}
    }
}
