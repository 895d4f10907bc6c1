package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Both type and val must be set before writeTo. Each is read through toString with no null check.
 */
@c
public class CT_FFHelpText extends OfficeElement{
    @g
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    @h
    public String type;
    @h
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
		// No child type is accepted here.
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FFHelpText officeElem=(CT_FFHelpText)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// Attributes must follow startTag directly and come before any child tag. A null type
		// throws, the catch prints it, and the end tag is never written.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",officeElem.type.toString());
		
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",officeElem.val.toString());
		
		Iterator<OfficeElement> object = officeElem.getMembers();
		while(object.hasNext()) {
			OfficeElement obj1 = object.next();
			obj1.serialize(obj1,writer,obj1.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FFHelpText");
			System.err.println(e);
		}
	}
}
