/*
 * Writes an element in the main namespace that carries two attributes, type and val, followed by
 * any members that were added. acceptsChild refuses every child, yet addMember appends regardless,
 * and serialize writes whatever the list holds.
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

@NotThreadSafe
public class CT_FFStatusText extends OfficeElement{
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
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFStatusText officeElem=(CT_FFStatusText)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// Both attributes are written without a null check, so type and val must be set. A null
		// one throws NullPointerException after the start tag has been emitted, and the catch
		// below only prints it, leaving the element unclosed.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",officeElem.type.toString());
		
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",officeElem.val.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			// The error is printed, not rethrown.
			System.err.println("CT_FFStatusText");
			System.err.println(e);
		}
	}
}
