/*
 * Models a chart element whose string val attribute the constructor defaults from "nextTo", then
 * writes it on a DrawingML chart tag with any added children nested in order.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TickLblPos extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
    @Nullable
    public String val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_TickLblPos() {
        super();
        members = new LinkedList<OfficeElement>();
        // Seeded after the list so a fresh instance serializes with the default attribute; any
        // later assignment replaces it without validation.
        val = ITypeFormatter.STRING.parse("nextTo");
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	/**
	 * Rejects all children; addMember ignores this answer.
	 */
	public boolean canContain(OfficeElement newMember) {

        return false;
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// A null val or a non-CT_TickLblPos obj throws here, the message goes to standard error,
    	// and the caller is not told.
    	try {
    		CT_TickLblPos element = (CT_TickLblPos)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_TickLblPos");
    		System.err.println(e);
    	}
    }
}
