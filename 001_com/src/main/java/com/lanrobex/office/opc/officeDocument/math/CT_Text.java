/*
 * Writes a math text element with two attributes, unnamed and space, followed by any child
 * elements. serialize casts the argument, opens the tag in the math namespace, and writes both
 * attributes before any child output, as XmlPull requires. It then serializes the members in
 * insertion order and closes the tag.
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
public class CT_Text  extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nonnull
	public String unnamed;
	@Nullable
	public String space;
	
	public Iterator<OfficeElement> getMembers(){return this.members.iterator();}
	public void addMember(OfficeElement ele){this.members.add(ele);}
	
	public boolean acceptsChild(OfficeElement ele){
		// A null argument throws NullPointerException; anything else returns false.
		ele.getClass();
		return false;
	}
	@Override public void serialize(OfficeElement ele, XmlSerializer ser, String tag) 
	{
		try
		{
			
			CT_Text in = (CT_Text) ele;
			ser.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", tag);
			// An empty namespace string writes unnamed as a plain attribute with no prefix.
			ser.attribute("", "unnamed",in.unnamed.toString());
			// space goes out in the XML namespace as xml:space. If space is null, this throws
			// after unnamed is already written, and the catch prints to standard error.
			ser.attribute("http://www.w3.org/XML/1998/namespace", "space",in.space.toString());
			
			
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
			System.err.println("CT_Text"); 
			System.err.println(e);
		}
	}

}
