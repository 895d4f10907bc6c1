/*
 * Models an attribute-less chart element that collects children of the types listed in canContain
 * and writes them, in insertion order, inside a tag in the DrawingML chart namespace under the
 * local name supplied by the caller.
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
public class CT_SurfaceChart extends OfficeElement {
	private static final long serialVersionUID = -1L;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_SurfaceChart() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	/**
	 * Returns the live list iterator, so calling its remove alters what serialize will later
	 * write.
	 */
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	public boolean canContain(OfficeElement newMember) {

        // A member passes if it is an instance of any listed class or a subclass; a CT_SurfaceSer
        // passes, for example, while a CT_Thickness does not.
        return (CT_Boolean.class.isInstance(newMember)) ||
        	(CT_SurfaceSer.class.isInstance(newMember)) ||
        	(CT_BandFmts.class.isInstance(newMember)) ||
        	(CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	try {
    		CT_SurfaceChart element = (CT_SurfaceChart)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_SurfaceChart");
    		System.err.println(e);
    	}
    }
}
