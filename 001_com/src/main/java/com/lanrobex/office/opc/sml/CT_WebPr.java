package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
* Properties of a web data source, such as its URL and POST data.
*
*/
public class CT_WebPr extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	/**
	 * Boolean flags default to the parsed value of false and htmlFormat to none; url, post and
	 * editPage start null.
	 */
	public Boolean xml2 = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean sourceData = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean parsePre = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean consecutive = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean firstRow = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean xl97 = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean textDates = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean xl2000 = ITypeFormatter.BOOLEAN.parse("false");
	public String url;
	public String post;
	public Boolean htmlTables = ITypeFormatter.BOOLEAN.parse("false");
	public String htmlFormat = ITypeFormatter.STRING.parse("none");
	public String editPage;
	private List<OfficeElement> members		     = new LinkedList<OfficeElement>();
	public java.util.Iterator<OfficeElement> getMembers()
		{
		return members.iterator();
	}
	public void addMember(OfficeElement o)
		{
		members.add(o);
	}
	public boolean acceptsChild(OfficeElement e)
	    {
		{ return CT_Tables.class.isInstance(e); }
	}
	/**
	 * Serializes element, which must be a CT_WebPr; attributes go out in the order of the
	 * statements below.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer xw, String name)
		{
		try
			{
			CT_WebPr c = (CT_WebPr) element;
			// Every attribute is written, including those still at their defaults, except unset optional ones.
			xw.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",name);
			{
				xw.attribute("","xml2", c.xml2.toString());
				xw.attribute("","sourceData", c.sourceData.toString());
				xw.attribute("","parsePre", c.parsePre.toString());
				xw.attribute("","consecutive", c.consecutive.toString());
				xw.attribute("","firstRow", c.firstRow.toString());
				xw.attribute("","xl97", c.xl97.toString());
				xw.attribute("","textDates", c.textDates.toString());
				xw.attribute("","xl2000", c.xl2000.toString());
				// url, post and editPage have no default; each is written only when set.
				if (c.url != null) xw.attribute("","url", c.url.toString());
				if (c.post != null) xw.attribute("","post", c.post.toString());
				xw.attribute("","htmlTables", c.htmlTables.toString());
				xw.attribute("","htmlFormat", c.htmlFormat.toString());
				if (c.editPage != null) xw.attribute("","editPage", c.editPage.toString());
				
				
				java.util.Iterator<OfficeElement> it = c.getMembers();
				for (; it.hasNext();)
				{
					OfficeElement o = it.next();
					o.serialize(o, xw, o.getTagName());
				}
				
			}
			xw.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",name);
		}
		catch (Exception exc)
		{
			System.err.println("CT_WebPr");
			System.err.println(exc);
		}
	}
	
}
