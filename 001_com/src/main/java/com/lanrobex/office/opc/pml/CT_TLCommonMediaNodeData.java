/*
 * Holds the media settings of a timing node and writes them as one presentationml element: volume,
 * mute, number of slides and whether the media stays visible once stopped. It may also carry child
 * time node data and a target. serialize writes all four attributes, then each child under its own
 * tag name.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLCommonMediaNodeData extends OfficeElement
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

	/**
	 * Accepts CT_TLCommonTimeNodeData and CT_TLTimeTargetElement; anything else gets false.
	 */
	public boolean canContain(OfficeElement o)
	{
		return CT_TLCommonTimeNodeData.class.isInstance(o) || CT_TLTimeTargetElement.class.isInstance(o);
	}
	
    /**
     * Each of the four fields starts with what ITypeFormatter parses from its default text, such
     * as "50%" for vol and "1" for numSld.
     */
    @Nullable
    public String vol = ITypeFormatter.STRING.parse("50%");
    
    @Nullable
    public Boolean mute = ITypeFormatter.BOOLEAN.parse("false");
    
    @Nullable
    public Long numSld = ITypeFormatter.LONG.parse("1");
    
    @Nullable
    public Boolean showWhenStopped = ITypeFormatter.BOOLEAN.parse("true");
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			// The cast targets the element argument, so serialize must receive a
			// CT_TLCommonMediaNodeData, normally the element itself.
			CT_TLCommonMediaNodeData p = (CT_TLCommonMediaNodeData)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// All four attributes are written without a null check; clearing a field makes
			// toString throw, and the catch then wraps that exception in a RuntimeException.
			s.attribute("", "vol", p.vol.toString());
			s.attribute("", "mute", p.mute.toString());
			s.attribute("", "numSld", p.numSld.toString());
			s.attribute("", "showWhenStopped", p.showWhenStopped.toString());
			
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
			System.err.println("CT_TLCommonMediaNodeData");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
