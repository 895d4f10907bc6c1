/*
 * Writes one element in the main namespace with three attributes, id, fontKey and subsetted,
 * followed by any added members. acceptsChild refuses every child, yet addMember appends
 * regardless. Errors during writing are printed to standard error and not passed to the caller.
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
public class CT_FontRel extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    @Nonnull
    public String id;
    @Nullable
    public String fontKey;
    @Nullable
    public String subsetted;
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
		CT_FontRel officeElem=(CT_FontRel)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// id is placed in the relationships namespace, while the other two attributes use the main
		// namespace.
		writer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id",officeElem.id.toString());
		
		// fontKey and subsetted are annotated nullable but are written without a check, so all
		// three fields must be set. A null one throws NullPointerException, which the catch prints
		// and swallows.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontKey",officeElem.fontKey.toString());
		
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "subsetted",officeElem.subsetted.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FontRel");
			System.err.println(e);
		}
	}
}
