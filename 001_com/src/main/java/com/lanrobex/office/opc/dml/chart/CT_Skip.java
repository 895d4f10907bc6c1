/*
 * Models a chart element that carries one numeric val attribute and writes it as an XML tag in the
 * DrawingML chart namespace, followed by any added children in insertion order.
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
public class CT_Skip extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
    public Long val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_Skip() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	/**
	 * Accepts no child type, yet addMember appends without asking it.
	 */
	public boolean canContain(OfficeElement newMember) {

        return false;
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// Writes obj, not this; a failed cast or a null val is printed to standard error and
    	// swallowed, possibly leaving the start tag open.
    	try {
    		CT_Skip element = (CT_Skip)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_Skip");
    		System.err.println(e);
    	}
    }
}
