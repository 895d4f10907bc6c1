package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * 3-D Vector.
 * 
 * 
 */
public class CT_Vector3D extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (x-coordinate).
     * 
     */
    public String dx;

    /**
     * (y-coordinate).
     * 
     */
    public String dy;

    /**
     * (z-coordinate).
     * 
     */
    public String dz;

    /**
     * (Vector Type).
     * 
     */
    public String vectorType;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * dx, dy and dz have no defaults and must be set. A null throws after the start tag; it is
	 * printed to stderr and passed on to the caller. vectorType is not written as an attribute.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_Vector3D item = (CT_Vector3D)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			serializer.attribute("","dx", item.dx.toString());

			serializer.attribute("","dy", item.dy.toString());

			serializer.attribute("","dz", item.dz.toString());

			// Children follow the three attributes, since XmlSerializer takes attributes only
			// straight after startTag.
			Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
        }
		catch (Exception ex)
		{
			System.err.println("CT_Vector3D");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}  
	}

    
}
