/*
 * Writes a tile-transform element. Each of its six attributes is included only when its field is
 * non-null. Values are written as the strings held, with no parsing or range check. Attributes
 * precede the member loop because XmlSerializer accepts attributes only before any child content.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Image Tile Transform.
 * 
 * 
 */
public class CT_TileInfoProperties extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (Alignment).
     * 
     */
    public String algn;

    /**
     * (Flip Transform).
     * 
     */
    public String flip;

    /**
     * (Scale X).
     * 
     */
    public String sx;

    /**
     * (Scale Y).
     * 
     */
    public String sy;

    /**
     * (Offset X).
     * 
     */
    public String tx;

    /**
     * (Offset Y).
     * 
     */
    public String ty;

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * All six attributes are optional; an unset one is left out of the output. Any exception while
	 * writing is caught and only printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TileInfoProperties item = (CT_TileInfoProperties)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			// Attribute order is fixed as tx, ty, sx, sy, flip, algn, whatever the field order.
			// For example, with only sx and flip set, the tag carries just those two attributes,
			// sx first.
			if (item.tx != null)
				serializer.attribute("","tx", item.tx.toString());

			if (item.ty != null)
				serializer.attribute("","ty", item.ty.toString());

			if (item.sx != null)
				serializer.attribute("","sx", item.sx.toString());

			if (item.sy != null)
				serializer.attribute("","sy", item.sy.toString());

			if (item.flip != null)
				serializer.attribute("","flip", item.flip.toString());

			if (item.algn != null)
				serializer.attribute("","algn", item.algn.toString());

			// Members follow the attributes in insertion order. With an empty list the element
			// holds attributes only.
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
			System.err.println("CT_TileInfoProperties");
			System.err.println(ex);
		}  
	}

	
}
