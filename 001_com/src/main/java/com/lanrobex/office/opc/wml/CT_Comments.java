/*
 * Serves as the container for a set of comments. It has no attributes and holds CT_Comment
 * children, which serialize writes in insertion order between its start and end tags. Any
 * exception is printed to standard error rather than thrown.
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
public class CT_Comments extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Comments() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * Only CT_Comment instances, or subclass instances, are accepted. addMember itself does not
	 * apply this check.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		return CT_Comment.class.isInstance(childCandidate)
		;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_Comments docpart = (CT_Comments) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			
			// With no members the output is an empty element, a start tag followed directly by the
			// end tag.
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Comments");
			System.err.println(e);
		}
	}
	
}
