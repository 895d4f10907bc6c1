/*
 * Writes one element in the main namespace with a val attribute and an id attribute, followed by
 * any added members. acceptsChild refuses every child, yet addMember appends regardless, so
 * anything added is still written.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FitText extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    @Nonnull
    public String val;
    /**
     * serialize calls toString on this with no check, so it must be set before writing even though
     * it is annotated nullable.
     */
    @Nullable
    public BigInteger id;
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
		CT_FitText officeElem=(CT_FitText)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",officeElem.val.toString());
		
		// BigInteger.toString gives base-10 digits, so an id of 42 is written as "42". Both
		// attributes must come before the member loop.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",officeElem.id.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			// Errors are printed with the class name and not rethrown.
			System.err.println("CT_FitText");
			System.err.println(e);
		}
	}
}
