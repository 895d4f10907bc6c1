/*
 * Writes a math element carrying a string val attribute and any children in list order, using the
 * math namespace for the tag and the attribute. serialize casts its argument, so a non-CT_String
 * element fails the cast. The resulting ClassCastException is only printed to standard error, and
 * nothing is written.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_String extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nullable
	public String val;
	
	/**
	 * The iterator walks the live LinkedList, so calling remove on it removes the member from this
	 * element.
	 */
	public Iterator<OfficeElement> getMembers(){return this.members.iterator();}
	public void addMember(OfficeElement ele){this.members.add(ele);}
	
	public boolean acceptsChild(OfficeElement ele){
		ele.getClass();
		return false;
	}
	@Override public void serialize(OfficeElement ele, XmlSerializer ser, String tag) 
	{
		try
		{
			
			CT_String in = (CT_String) ele;
			ser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tag);
			// A null val throws before any child is written, leaving the tag open in the
			// serializer.
			ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val",in.val.toString());
			
			
			Iterator<OfficeElement> it = in.getMembers();
			while(it.hasNext())
			{
				OfficeElement e = it.next();
				e.serialize(e, ser, e.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tag);
		}
		catch(Exception e)
		{
			System.err.println("CT_String"); 
			System.err.println(e);
		}
	}
}
