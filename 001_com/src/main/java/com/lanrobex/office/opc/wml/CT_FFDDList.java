/*
 * Collects child elements in insertion order and writes them inside one element in the main
 * namespace, under the tag name the caller passes in. acceptsChild limits children by class, but
 * addMember appends whatever it is given, so any checking is up to the caller.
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
public class CT_FFDDList extends OfficeElement{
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
		return CT_DecimalNumber.class.isAssignableFrom(c) ||
		CT_DecimalNumber.class.isAssignableFrom(c) ||
		CT_String.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFDDList officeElem=(CT_FFDDList)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// The iterator walks the live list, so adding members while serialize runs throws
		// ConcurrentModificationException.
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			// Each child passes itself as obj and supplies its own tag name, so the whole member
			// tree is written recursively.
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FFDDList");
			System.err.println(e);
		}
	}
}
