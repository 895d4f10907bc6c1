/*
 * Models an attribute-less chart element that accepts CT_UnsignedInt, CT_StrVal and
 * CT_ExtensionList children and writes them, in the order added, inside its own DrawingML chart
 * tag.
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
public class CT_StrData extends OfficeElement {
	private static final long serialVersionUID = -1L;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_StrData() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * No type or count check happens here; canContain is the only filter and is separate.
     */
    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	public boolean canContain(OfficeElement newMember) {

        return (CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_StrVal.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// On any failure the class name and exception go to standard error and nothing is
    	// rethrown, so output can end up with an unclosed tag.
    	try {
    		CT_StrData element = (CT_StrData)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_StrData");
    		System.err.println(e);
    	}
    }
}
