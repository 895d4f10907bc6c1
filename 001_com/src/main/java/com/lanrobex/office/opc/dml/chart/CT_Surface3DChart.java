/*
 * Models an attribute-less chart element holding boolean flags, surface series, band formats,
 * unsigned ints and an extension list, written in the DrawingML chart namespace in the order they
 * were added. Its acceptance test lists the same types as CT_SurfaceChart's.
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
public class CT_Surface3DChart extends OfficeElement {
	private static final long serialVersionUID = -1L;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_Surface3DChart() {
        super();
        members = new LinkedList<OfficeElement>();
    }
    
	public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * Does not consult canContain, so order and type checks are the caller's job.
     */
    public void addMember(OfficeElement newMember) {
        members.add(newMember);
    }

	public boolean canContain(OfficeElement newMember) {

        return (CT_Boolean.class.isInstance(newMember)) ||
        	(CT_SurfaceSer.class.isInstance(newMember)) ||
        	(CT_BandFmts.class.isInstance(newMember)) ||
        	(CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	try {
    		CT_Surface3DChart element = (CT_Surface3DChart)obj;
			// The namespace URI is fixed; only the local name comes from the caller.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		// The printed class name is what identifies which element failed.
    		System.err.println("CT_Surface3DChart");
    		System.err.println(e);
    	}
    }
}
