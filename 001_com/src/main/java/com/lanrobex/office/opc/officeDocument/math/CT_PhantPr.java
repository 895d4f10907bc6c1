/*
 * Holds an ordered list of child elements and writes them as one element in the Office math
 * namespace, with no attributes of its own. Children are added with addMember. serialize then
 * opens the tag, has each child write itself under its own tag name in insertion order, and closes
 * the tag.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PhantPr extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers(){return this.members.iterator();}
	public void addMember(OfficeElement ele){this.members.add(ele);}
	
	/**
	 * Returns true only for instances of CT_OnOff or CT_CtrlPr, subclasses included. A null
	 * argument gives false, because isInstance returns false for null.
	 */
	public boolean acceptsChild(OfficeElement ele){
		return CT_OnOff.class.isInstance(ele) || CT_OnOff.class.isInstance(ele)
			|| CT_OnOff.class.isInstance(ele) || CT_OnOff.class.isInstance(ele)
			|| CT_OnOff.class.isInstance(ele) || CT_CtrlPr.class.isInstance(ele)
		;
	}
	@Override public void serialize(OfficeElement ele, XmlSerializer ser, String tag) 
	{
		try
		{
			
			CT_PhantPr in = (CT_PhantPr) ele;
			ser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tag);
			
			
			Iterator<OfficeElement> it = in.getMembers();
			while(it.hasNext())
			{
				OfficeElement e = it.next();
				// Each child is passed itself as the element to write, so its own fields drive its
				// output.
				e.serialize(e, ser, e.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tag);
		}
		catch(Exception e)
		{
			System.err.println("CT_PhantPr"); 
			System.err.println(e);
		}
	}
}
