/*
 * Writes one element in the main namespace with a required val attribute, followed by any added
 * members. acceptsChild rejects every child, but addMember appends anyway and serialize writes
 * whatever the list holds.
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
public class CT_FFTextType extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    /**
     * Must be set before serialize, which writes it without a null check.
     */
    @Nonnull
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
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFTextType officeElem=(CT_FFTextType)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// The attribute must come before the member loop because an XmlSerializer accepts
		// attributes only right after startTag. A null val throws NullPointerException here, after
		// the start tag is already written, and the catch swallows it.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",officeElem.val.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FFTextType");
			System.err.println(e);
		}
	}
}
