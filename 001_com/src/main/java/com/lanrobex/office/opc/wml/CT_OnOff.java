package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a single val attribute and any added children.
 */
public class CT_OnOff extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	public String val;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{ 
		members.add(e);
	}
	
	public boolean acceptsChild(OfficeElement child) {
		// no child types are accepted; a null child still fails here
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement office, XmlSerializer xmlS, String tagName)
	{
		try
		{
			CT_OnOff _CT_OnOff = (CT_OnOff) office;

			xmlS.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	
			// val is written only when set. XmlSerializer accepts attributes only directly after startTag,
			// so this must stay ahead of the child loop.
			if (_CT_OnOff.val != null)
				xmlS.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", _CT_OnOff.val.toString());

			Iterator<OfficeElement> iterator = _CT_OnOff.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement mem = iterator.next();
				mem.serialize(mem, xmlS,mem.getTagName());
			}
	
			xmlS.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			System.err.println("CT_OnOff");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
