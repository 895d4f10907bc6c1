/*
 * Models a chart element with one required string val attribute, written as-is in a DrawingML
 * chart tag; children can be added but canContain accepts none.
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
public class CT_TextLanguageID extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * No default is set, so val stays null until assigned, and serialize with a null val throws
	 * inside the try and writes only the start tag.
	 */
	@Nonnull
    public String val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_TextLanguageID() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	/**
	 * Iterates the list directly, so changes made through this iterator show up in the next
	 * serialize.
	 */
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
    	// Failures are printed to standard error and swallowed.
    	try {
    		CT_TextLanguageID element = (CT_TextLanguageID)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_TextLanguageID");
    		System.err.println(e);
    	}
    }
}
