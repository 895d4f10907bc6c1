/*
 * Writes one element in the main namespace with a required name attribute, followed by its members
 * in insertion order. acceptsChild admits a fixed set of element types and their subclasses, while
 * addMember appends without checking. Each member writes itself under its own tag name, so nested
 * content follows recursively.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Font extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    /**
     * Written as the name attribute without a null check, so it must be set before serialize.
     */
    @Nonnull
    public String name;
    private static final long serialVersionUID = -1L;

    public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		this.members.add(member);
	}


	public boolean acceptsChild(OfficeElement child)
	{
		Class<?> c=child.getClass();
		// A CT_FontRel child, or one of its subclasses, returns true; any class outside the list
		// returns false.
		return CT_String.class.isAssignableFrom(c) ||
		CT_Panose.class.isAssignableFrom(c) ||
		CT_Charset.class.isAssignableFrom(c) ||
		CT_FontFamily.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c) ||
		CT_Pitch.class.isAssignableFrom(c) ||
		CT_FontSig.class.isAssignableFrom(c) ||
		CT_FontRel.class.isAssignableFrom(c) ||
		CT_FontRel.class.isAssignableFrom(c) ||
		CT_FontRel.class.isAssignableFrom(c) ||
		CT_FontRel.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_Font officeElem=(CT_Font)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name",officeElem.name.toString());
		
		// Members are written in the order they were added, not in the order of the class list
		// above.
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_Font");
			System.err.println(e);
		}
	}
}
