/*
 * Models an attribute-less chart element whose canContain admits thickness, shape-property,
 * picture-option and extension-list elements, the shape properties coming from the parent dml
 * package. serialize writes the tag in the DrawingML chart namespace and then each added child.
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
public class CT_Surface extends OfficeElement {
	private static final long serialVersionUID = -1L;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_Surface() {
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

        // isInstance returns false for null, so a null candidate is rejected; addMember would
        // still store it.
        return (CT_Thickness.class.isInstance(newMember)) ||
        	(CT_ShapeProperties.class.isInstance(newMember)) ||
        	(CT_PictureOptions.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	try {
    		CT_Surface element = (CT_Surface)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            // A null child stored in the list would throw here and end the loop, caught below.
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		// Once an exception reaches here the remaining children are skipped and the end tag is
    		// never written.
    		System.err.println("CT_Surface");
    		System.err.println(e);
    	}
    }
}
