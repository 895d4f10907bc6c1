/*
 * Models a chart element whose string val attribute the constructor seeds from "days" and which
 * serialize writes on a DrawingML chart tag, followed by any added children in insertion order.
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
public class CT_TimeUnit extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
    @Nullable
    public String val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_TimeUnit() {
        super();
        members = new LinkedList<OfficeElement>();
        // The field is public and assigned without checks, so a caller can overwrite it with any
        // string, and that string becomes the attribute text.
        val = ITypeFormatter.STRING.parse("days");
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	/**
	 * Returns false for every argument.
	 */
	public boolean canContain(OfficeElement newMember) {

        return false;
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	// Errors are printed with the class name to standard error and swallowed.
    	try {
    		CT_TimeUnit element = (CT_TimeUnit)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_TimeUnit");
    		System.err.println(e);
    	}
    }
}
