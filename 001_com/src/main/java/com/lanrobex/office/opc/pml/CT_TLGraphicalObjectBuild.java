/*
 * Holds a build entry for a graphical object and writes it as one presentationml element. The
 * entry is keyed by spid and grpId, carries an optional uiExpand flag, and may hold an empty
 * marker or graphical object build properties from the drawing package. serialize writes the three
 * attributes, each child under its own tag name, and then closes the element.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_AnimationGraphicalObjectBuildProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLGraphicalObjectBuild extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	public boolean canContain(OfficeElement o)
	{
		// Only CT_Empty or CT_AnimationGraphicalObjectBuildProperties pass this test; addMember
		// never runs it.
		return CT_Empty.class.isInstance(o) || CT_AnimationGraphicalObjectBuildProperties.class.isInstance(o);
	}
	
	/**
	 * spid and grpId have no initial value, yet serialize writes both, so both must be set first.
	 */
	@Nonnull
    public Long spid;
    
    @Nonnull
    public Long grpId;
    
    /**
     * uiExpand starts with the parse of "false" and is always written.
     */
    @Nullable
    public Boolean uiExpand = ITypeFormatter.BOOLEAN.parse("false");
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLGraphicalObjectBuild p = (CT_TLGraphicalObjectBuild)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			s.attribute("", "spid", p.spid.toString());
			s.attribute("", "grpId", p.grpId.toString());
			s.attribute("", "uiExpand", p.uiExpand.toString());
			
			it = p.getMembers();
			while(it.hasNext())
			{
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
		}
		catch(Exception e)
		{
			System.err.println("CT_TLGraphicalObjectBuild");
			System.err.println(e);
			// Failures are printed with the class name and rethrown as a RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
