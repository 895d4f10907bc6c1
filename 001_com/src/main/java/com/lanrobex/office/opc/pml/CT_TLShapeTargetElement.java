/*
 * Models a shape target as an XML element with a required numeric spid attribute and an ordered
 * list of children. canContain accepts five element types, and one of them comes from the drawing
 * package. serialize writes the start tag, spid, each child under its own tag name and the end
 * tag, all taken from the ele argument.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_AnimationElementChoice;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLShapeTargetElement extends OfficeElement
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
		// Any instance of the five listed types, or of their subclasses, passes. A null argument
		// returns false because isInstance(null) is false.
		return CT_Empty.class.isInstance(newElement) || CT_TLSubShapeId.class.isInstance(newElement) || CT_TLOleChartTargetElement.class.isInstance(newElement) || CT_TLTextTargetElement.class.isInstance(newElement) || CT_AnimationElementChoice.class.isInstance(newElement);
	}

	/**
	 * spid has no default, so a null value makes toString throw inside serialize, where the
	 * exception is swallowed.
	 */
	public @Nonnull Long spid;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLShapeTargetElement element = (CT_TLShapeTargetElement) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "spid", element.spid.toString());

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
			// Errors are only printed, so the caller gets no exception and the end tag may be
			// missing.
			System.err.println("CT_TLShapeTargetElement");
			System.err.println(e);
		}
		
	}
}
