/*
 * Writes a tint-effect element with hue and amt always present, then any members. The fields start
 * from values parsed from "0" and "0%", so an untouched instance still writes both attributes.
 * Exceptions are printed to stderr and swallowed.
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
 * Tint Effect.
 * 
 * 
 */
public class CT_TintEffect extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (Amount).
     * 
     */
    public String amt = ITypeFormatter.STRING.parse("0%");

    /**
     * (Hue).
     * 
     */
    public Integer hue = ITypeFormatter.INTEGER.parse("0");

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TintEffect item = (CT_TintEffect)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			// Neither field is null-checked. Setting hue or amt to null makes toString throw after
			// the start tag, which leaves the element open in the output. Hue is written before
			// amt.
			serializer.attribute("","hue", item.hue.toString());

			serializer.attribute("","amt", item.amt.toString());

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
			System.err.println("CT_TintEffect");
			System.err.println(ex);
		}  
	}

    
}
