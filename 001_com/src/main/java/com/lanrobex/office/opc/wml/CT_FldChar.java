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
 * fldCharType is written unconditionally, so writeTo needs it to be set; fldLock and dirty are
 * written only when set.
 */
@NotThreadSafe
public class CT_FldChar extends OfficeElement{
    @Nonnull
    private List<OfficeElement> members=new LinkedList<OfficeElement>();
    @Nonnull
    public String fldCharType;
    @Nullable
    public String fldLock;
    @Nullable
    public String dirty;
    private static final long serialVersionUID = -1L;

    public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		this.members.add(member);
	}


	/**
	 * The test is on the runtime class, so subclasses of the three listed types pass too. A null
	 * child throws from getClass.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		Class<?> c=child.getClass();
		return CT_Text.class.isAssignableFrom(c) ||
		CT_FFData.class.isAssignableFrom(c) ||
		CT_TrackChangeNumbering.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement obj,XmlSerializer writer,String tagName)
	{
		try{
		CT_FldChar officeElem=(CT_FldChar)obj;
		writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

		// Attributes are output in call order: fldCharType, fldLock, dirty. A null fldCharType
		// stops writing after startTag and before endTag; a null fldLock or dirty is skipped.
		writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType",officeElem.fldCharType.toString());
		
		if(officeElem.fldLock!=null)
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock",officeElem.fldLock.toString());
		
		if(officeElem.dirty!=null)
			writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty",officeElem.dirty.toString());
		
		Iterator<OfficeElement> it = officeElem.getMembers();
		while(it.hasNext()) {
			OfficeElement child = it.next();
			child.serialize(child,writer,child.getTagName());
		}

		writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_FldChar");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
