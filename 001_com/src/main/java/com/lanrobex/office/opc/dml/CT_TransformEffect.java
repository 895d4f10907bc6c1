/*
 * Writes a transform-effect element with all six attributes always present, in the order sx, sy,
 * kx, ky, tx, ty, then any members. The fields start from parsed defaults: "100%" for sx and sy,
 * "0" for the other four. An untouched instance therefore writes all six. A failure is printed to
 * stderr and swallowed.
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
 * Transform Effect.
 * 
 * 
 */
public class CT_TransformEffect extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (Horizontal Skew Angle).
     * 
     */
    public Integer kx = ITypeFormatter.INTEGER.parse("0");

    /**
     * (Vertical Skew Angle).
     * 
     */
    public Integer ky = ITypeFormatter.INTEGER.parse("0");

    /**
     * (Horizontal Ratio).
     * 
     */
    public String sx = ITypeFormatter.STRING.parse("100%");

    /**
     * (Vertical Ratio).
     * 
     */
    public String sy = ITypeFormatter.STRING.parse("100%");

    /**
     * (Translate X).
     * 
     */
    public String tx = ITypeFormatter.STRING.parse("0");

    /**
     * (Translate Y).
     * 
     */
    public String ty = ITypeFormatter.STRING.parse("0");

    private List<OfficeElement> members = new LinkedList<OfficeElement>();


	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TransformEffect item = (CT_TransformEffect)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			// None of the six is null-checked. Clearing any one makes toString throw partway
			// through, so the output keeps the start tag and only the attributes written before
			// it.
			serializer.attribute("","sx", item.sx.toString());

			serializer.attribute("","sy", item.sy.toString());

			serializer.attribute("","kx", item.kx.toString());

			serializer.attribute("","ky", item.ky.toString());

			serializer.attribute("","tx", item.tx.toString());

			serializer.attribute("","ty", item.ty.toString());

			// Children come last because XmlSerializer rejects attributes once content has been
			// written.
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
			System.err.println("CT_TransformEffect");
			System.err.println(ex);
		}  
	}

	
}
