/*
 * Models a chart element carrying a required string val attribute, emitted as an attribute with no
 * namespace on a DrawingML chart tag, followed by any added children.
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
public class CT_Thickness extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Unset by the constructor; the caller must assign it before serialize or the write fails at
	 * the attribute.
	 */
	@Nonnull
    public String val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_Thickness() {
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
	 * Always false, so no child type is accepted even though addMember stores whatever it is
	 * given.
	 */
	public boolean canContain(OfficeElement newMember) {

        return false;
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// Any exception is logged to standard error under the class name and not rethrown.
    	try {
    		CT_Thickness element = (CT_Thickness)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_Thickness");
    		System.err.println(e);
    	}
    }
}
