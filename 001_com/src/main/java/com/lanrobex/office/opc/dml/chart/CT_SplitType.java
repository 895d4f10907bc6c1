/*
 * Models a chart element whose string val attribute the constructor defaults from "auto",
 * serialized as a DrawingML chart tag with that attribute and then any added children in list
 * order.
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
public class CT_SplitType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
    @Nullable
    public String val;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_SplitType() {
        super();
        members = new LinkedList<OfficeElement>();
        // Gives val a default so serialize can emit the attribute even when the caller never sets
        // it; assigning null later makes toString throw inside serialize.
        val = ITypeFormatter.STRING.parse("auto");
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
    	// Exceptions, including a ClassCastException when obj is another type, go only to standard
    	// error and are not rethrown.
    	try {
    		CT_SplitType element = (CT_SplitType)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
			s.attribute("", "val", element.val.toString());
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_SplitType");
    		System.err.println(e);
    	}
    }
}
