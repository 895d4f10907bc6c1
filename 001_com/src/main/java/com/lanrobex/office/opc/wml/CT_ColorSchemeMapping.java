/*
 * Holds the twelve attribute values of a color scheme mapping element and writes them, followed by
 * any child elements, as WordprocessingML through an XmlPull serializer. Callers set the public
 * fields and append children with addMember. serialize then opens the element under the given tag
 * name, writes every attribute, serializes each child in insertion order under that child's own
 * tag name, and closes the element. Failures inside serialize are caught and printed to standard
 * error rather than passed to the caller.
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
public class CT_ColorSchemeMapping extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String bg1;
	@Nullable
	public String t1;
	@Nullable
	public String bg2;
	@Nullable
	public String t2;
	@Nullable
	public String accent1;
	@Nullable
	public String accent2;
	@Nullable
	public String accent3;
	@Nullable
	public String accent4;
	@Nullable
	public String accent5;
	@Nullable
	public String accent6;
	@Nullable
	public String hyperlink;
	@Nullable
	public String followedHyperlink;
	
	/**
	 * Children in insertion order, which is also the order serialize writes them in.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_ColorSchemeMapping() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without calling acceptsChild, so any element is stored. Callers that want the type
	 * check must call acceptsChild themselves first.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * Returns false for every candidate, so this element accepts no child type.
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
			CT_ColorSchemeMapping docpart = (CT_ColorSchemeMapping) opcPart;
			// The tagName argument is used as the element's local name, in the main
			// WordprocessingML namespace.
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Each attribute is written with no null check, so all twelve fields must be set. A
			// null field throws here or further down, the catch prints it, and nothing after that
			// point is written, including the end tag.
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg1", docpart.bg1.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t1", docpart.t1.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg2", docpart.bg2.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t2", docpart.t2.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent1", docpart.accent1.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent2", docpart.accent2.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent3", docpart.accent3.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent4", docpart.accent4.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent5", docpart.accent5.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent6", docpart.accent6.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hyperlink", docpart.hyperlink.toString());
			xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "followedHyperlink", docpart.followedHyperlink.toString());
			
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				// Each child is passed as both receiver and part, and supplies its own element
				// name through getTagName.
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_ColorSchemeMapping");
			System.err.println(e);
		}
	}
	
}
