/*
 * Writes a control element from its three optional attributes, followed by any appended children
 * in insertion order. name and shapeid use the main WordprocessingML namespace, while id goes into
 * the relationships namespace. A failure reaches the caller as a RuntimeException that wraps the
 * original exception.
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

/**
 * Control element with optional name, shapeid and id attributes, each written only when set.
 */
@NotThreadSafe
public class CT_Control extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String name;
	@Nullable
	public String shapeid;
	@Nullable
	public String id;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Control() {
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
			CT_Control docpart = (CT_Control) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			if (docpart.name != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", docpart.name.toString());
			if (docpart.shapeid != null) xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeid", docpart.shapeid.toString());
			// This namespace differs from the element's own, so id is qualified by the
			// relationships namespace rather than the main one used for name and shapeid.
			if (docpart.id != null) xmlOut.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", docpart.id.toString());
			
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			// A failure is printed and rethrown.
			System.err.println("CT_Control");
			System.err.println(e);
			// Wrapping the exception lets a checked IOException from the serializer leave a method
			// that declares no throws clause.
			throw new RuntimeException(e);
		}
	}
	
}
