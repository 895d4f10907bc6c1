/*
 * Models an attribute-less chart element whose children may be unsigned ints, series text, shape
 * properties, axis and numeric data sources and an extension list. Children are stored without
 * checks and serialized in insertion order inside a DrawingML chart tag, each under its own tag
 * name.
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
public class CT_SurfaceSer extends OfficeElement {
	private static final long serialVersionUID = -1L;
    
    @Nonnull
	private List<OfficeElement> members;

	public CT_SurfaceSer() {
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
	 * Only the runtime type is checked, not position or count, so two CT_SerTx members both pass
	 * and both are written.
	 */
	public boolean canContain(OfficeElement newMember) {

        return (CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_UnsignedInt.class.isInstance(newMember)) ||
        	(CT_SerTx.class.isInstance(newMember)) ||
        	(CT_ShapeProperties.class.isInstance(newMember)) ||
        	(CT_AxDataSource.class.isInstance(newMember)) ||
        	(CT_NumDataSource.class.isInstance(newMember)) ||
        	(CT_ExtensionList.class.isInstance(newMember));
    }
    
    @Override
    public void serialize(OfficeElement obj, XmlSerializer s, String localName) {
    	try {
    		CT_SurfaceSer element = (CT_SurfaceSer)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    		Iterator<OfficeElement> itr = element.memberIterator();
            // Children are written in the order added, not in any order derived from the types
            // listed above.
            while (itr.hasNext()) {
              OfficeElement e1 = itr.next();
              e1.serialize(e1,s,e1.getTagName());
            }
			// Reached only when every child serialized without throwing.
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", localName);
    	}catch (Exception e) {
    		System.err.println("CT_SurfaceSer");
    		System.err.println(e);
    	}
    }
}
