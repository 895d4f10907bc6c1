/*
 * Holds a 2D transform whose offset and extents arrive as children through addChild. serialize
 * writes rot, flipH and flipV unconditionally, then every member in the order added. off and ext
 * refer to objects also kept in members, so each is written once, through the member loop, not
 * through the fields.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * 2D Transform for Grouped Objects.
 * 
 * 
 */
public class CT_Transform2D extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (Offset).
     * 
     */
    public CT_Point2D off;

    /**
     * (Extents).
     * 
     */
    public CT_PositiveSize2D ext;

    /**
     * (Flip Vertical).
     * 
     */
    public Boolean flipV = ITypeFormatter.BOOLEAN.parse("false");

    /**
     * (Flip Horizontal).
     * 
     */
    public Boolean flipH = ITypeFormatter.BOOLEAN.parse("false");

    /**
     * (Rotation).
     * 
     */
    public Integer rot = ITypeFormatter.INTEGER.parse("0");

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Each child is always appended to members; a CT_Point2D also becomes off, and a
	 * CT_PositiveSize2D also becomes ext. Adding two points keeps both in members, so both are
	 * written, while off refers to the second.
	 */
	public void addChild(OfficeElement obj) {
		members.add(obj);
		if(CT_Point2D.class.isInstance(obj))
			off = (CT_Point2D)obj;
		else if(CT_PositiveSize2D.class.isInstance(obj))
			ext = (CT_PositiveSize2D)obj;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {

			CT_Transform2D item = (CT_Transform2D)element;
			
			// Uses the empty namespace, not the drawingml one: callers pass prefixed names such as
			// "a:xfrm", whose prefix the part's root element binds.
			serializer.startTag("", Name);
			serializer.attribute("", "rot", item.rot.toString());
			serializer.attribute("", "flipH", item.flipH.toString());
			serializer.attribute("", "flipV", item.flipV.toString());

			Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("", Name);
			
        }
		catch (Exception ex)
		{
			System.err.println("CT_Transform2D");
			System.err.println(ex);
		}  
	}

	
}
