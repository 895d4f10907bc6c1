/*
 * Holds an ordered list of child elements and writes them as one XML element in the spreadsheet
 * main namespace. Callers add children with addMember. serialize then opens the tag, has each
 * child write itself under the tag name it reports in insertion order, and closes the tag.
 * acceptsChild admits only CT_CellWatch instances, but addMember never consults it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CellWatches
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;


	public CT_CellWatches()
	{
		super();
		members = new LinkedList<OfficeElement>();
	}


	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}


	public void addMember(OfficeElement member)
	{
		members.add(member);
	}


	public boolean acceptsChild(OfficeElement child)
	{
		if (CT_CellWatch.class.isInstance(child)) {
			return true;
		}

		return false;
	}
	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_CellWatches object = (CT_CellWatches) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				// Each child is passed itself as the element argument, so its own serialize
				// performs the cast to its type.
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// Any exception, such as a null member or a failed cast, is printed here and not
			// rethrown, so the caller sees a normal return.
			System.err.println("CT_CellWatches");
			System.err.println(e);
		}
	}

}
