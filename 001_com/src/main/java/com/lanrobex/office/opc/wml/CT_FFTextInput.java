/*
 * Holds child elements in insertion order and writes them inside one element in the main
 * namespace. acceptsChild admits CT_FFTextType, CT_String and CT_DecimalNumber and their
 * subclasses, while addMember appends without checking. serialize walks the members and has each
 * write itself under its own tag name.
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
public class CT_FFTextInput extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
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
		// For example, a CT_String child returns true, a CT_FFData child returns false, and a null
		// child throws at getClass.
		return CT_FFTextType.class.isAssignableFrom(c) ||
		CT_String.class.isAssignableFrom(c) ||
		CT_DecimalNumber.class.isAssignableFrom(c) ||
		CT_String.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFTextInput officeElem=(CT_FFTextInput)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			// Failures are printed and swallowed, so the caller cannot tell a partial write from a
			// complete one.
			System.err.println("CT_FFTextInput");
			System.err.println(e);
		}
	}
}
