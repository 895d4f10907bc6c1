/*
 * Models a chart element with one required Short val attribute, written through its decimal
 * toString form inside a DrawingML chart tag; children may be added but canContain accepts none.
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
public class CT_Style extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
    public Short val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_Style() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	public boolean canContain(OfficeElement newMember) {

        return false;
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// Errors are only printed to standard error with the class name, so callers cannot detect
    	// a partial write.
    	try {
    		CT_Style element = (CT_Style)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_Style");
    		System.err.println(e);
    	}
    }
}
