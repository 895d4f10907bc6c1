/*
 * Holds one column's w and space attribute values and writes them as a WordprocessingML element,
 * followed by any appended children in insertion order. Both attributes are written on every call
 * to serialize, and errors are printed to standard error instead of propagating.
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
public class CT_Column extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String w;
	@Nullable
	public String space;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Column() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * Returns false for every candidate, so no child type is accepted.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		Class<? extends OfficeElement> klass = childCandidate.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_Column docpart = (CT_Column) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// There is no null check here, so w and space must both be set. Otherwise the
			// NullPointerException lands in the catch and nothing further is written for this
			// element.
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", docpart.w.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", docpart.space.toString());
			
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Column");
			System.err.println(e);
		}
	}
	
}
