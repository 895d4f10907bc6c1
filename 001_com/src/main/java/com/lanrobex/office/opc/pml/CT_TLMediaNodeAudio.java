/*
 * Models an audio media node as an XML element with one isNarration attribute and an ordered list
 * of child elements. Callers add children with addMember, which accepts anything; canContain is a
 * separate check that addMember does not call. serialize then writes, in order, the start tag in
 * the PresentationML main namespace, the attribute, each child under the tag name that child
 * reports, and the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLMediaNodeAudio extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	public boolean canContain(OfficeElement newElement)
	{
		return CT_TLCommonMediaNodeData.class.isInstance(newElement);		
	}

	/**
	 * The default comes from parsing "false" through the shared boolean formatter. serialize
	 * writes this attribute on every run, so setting it to null makes toString throw inside the
	 * try.
	 */
	public @Nullable Boolean isNarration = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLMediaNodeAudio element = (CT_TLMediaNodeAudio) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "isNarration", element.isNarration.toString());

			Iterator<OfficeElement> memberIterator = element.memberIterator();
			while (memberIterator.hasNext())
			{
				OfficeElement member = memberIterator.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
		}
		catch (Exception e)
		{
			// Any failure is printed here and not rethrown, so serialize returns normally. This
			// includes a bad cast of ele, a null flag or a child that throws. The caller cannot
			// tell that the output may lack this element's end tag.
			System.err.println("CT_TLMediaNodeAudio");
			System.err.println(e);
		}
		
	}
}
