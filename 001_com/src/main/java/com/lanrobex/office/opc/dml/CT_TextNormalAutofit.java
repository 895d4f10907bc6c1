package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * When text overflows the bounding box, the shape is first expanded (if
 * auto-fit is turned on for the shape) and if it still does not fit on
 * the page, the text is scaled so that it can fit.
 * 
 * 
 */
public class CT_TextNormalAutofit extends OfficeElement {

	private static final long serialVersionUID = -1L;


    /**
     * (Font Scale).
     * 
     */
    public String fontScale = ITypeFormatter.STRING.parse("100%");

    /**
     * (Line Spacing Reduction).
     * 
     */
    public String lnSpcReduction = ITypeFormatter.STRING.parse("0%");

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Both attributes start from values parsed from "100%" and "0%", so a new instance can be
	 * written without setting them. Assigning null to either makes the write throw after the start
	 * tag, and the catch only prints to stderr.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			CT_TextNormalAutofit item = (CT_TextNormalAutofit)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			serializer.attribute("","fontScale", item.fontScale.toString());

			serializer.attribute("","lnSpcReduction", item.lnSpcReduction.toString());

			
			// Attributes are written before this loop because XmlSerializer rejects them after
			// child content.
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
			System.err.println("CT_TextNormalAutofit");
			System.err.println(ex);
		}  
	}
  
}
