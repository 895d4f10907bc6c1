/*
 * Writes one element in the main namespace, adding its type and val attributes when they are set
 * and then any members. acceptsChild turns every child away, yet addMember appends regardless, and
 * serialize writes whatever the list holds.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * type and val are optional; each is omitted when null.
 */
@NotThreadSafe
public class CT_FFHelpText extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    @Nullable
    public String type;
    @Nullable
    public String val;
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
		// fails on a null child
		child.getClass();
		// Every child is refused, so this element is expected to carry only attributes, though
		// addMember still appends without asking.
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFHelpText officeElem=(CT_FFHelpText)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// Attributes must follow startTag directly and come before any child tag. A null type
		// or val is omitted.
		if(officeElem.type != null)
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",officeElem.type.toString());
		
		if(officeElem.val != null)
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",officeElem.val.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			// Members are still written if any were added, even though acceptsChild refuses them
			// all.
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FFHelpText");
			System.err.println(e);
			// Unlike most of the element classes here, the error is rethrown wrapped in a
			// RuntimeException after being printed, so a failed write reaches the caller.
			throw new RuntimeException(e);
		}
	}
}
