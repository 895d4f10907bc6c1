/*
 * Keeps an ordered list of child elements and writes them as one element in the main namespace.
 * serialize opens the tag, has each member write itself under its own tag name in insertion order,
 * then closes the tag. acceptsChild checks a child's class against the allowed element types, but
 * addMember appends without consulting it.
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
public class CT_FFCheckBox extends OfficeElement{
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
		// True when the child's class is one of the listed types or a subclass of one.
		return CT_HpsMeasure.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c) ||
		CT_OnOff.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFCheckBox officeElem=(CT_FFCheckBox)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			// A failure is printed to standard error with the class name and is not rethrown.
			System.err.println("CT_FFCheckBox");
			System.err.println(e);
		}
	}
}
