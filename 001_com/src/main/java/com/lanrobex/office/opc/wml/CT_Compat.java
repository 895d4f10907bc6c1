/*
 * Groups compatibility options. It carries no attributes of its own, and its children are on/off
 * flags (CT_OnOff) and named settings (CT_CompatSetting). serialize opens the element under the
 * supplied tag name, lets each child write itself in insertion order, and closes the element. This
 * class records no option names, so the element name each flag is written under comes from that
 * flag's getTagName. Exceptions are caught and printed to standard error.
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
public class CT_Compat extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Insertion order is output order, and duplicate entries are kept exactly as added.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Compat() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * Amounts to a type test: true for any CT_OnOff or CT_CompatSetting instance, including
	 * subclasses, and false for anything else or for null. It cannot tell which option a given
	 * CT_OnOff stands for, so the order and uniqueness of options are left to the caller.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		return CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_OnOff.class.isInstance(childCandidate)
			|| CT_CompatSetting.class.isInstance(childCandidate)
		;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_Compat docpart = (CT_Compat) opcPart;
			// The tagName argument is the local name, while each child uses its own getTagName.
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				// A child that throws sends control to the catch below, which ends the loop, so
				// later children and the end tag are not written.
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Compat");
			System.err.println(e);
		}
	}
	
}
