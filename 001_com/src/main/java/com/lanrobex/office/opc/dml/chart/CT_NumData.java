/*
 * Writes a numeric-data element in the chart namespace from child elements held in insertion
 * order. serialize opens the element, lets each child write itself under the tag name that child
 * supplies, and closes the element. acceptsChild admits an ST_XstringType, an unsigned int,
 * numeric values and an extension list, but addMember does not check it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumData extends OfficeElement
{
	public CT_NumData()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// The test is by class only. Many CT_NumVal children pass, and so does any subclass of a
		// listed type.
		return (ST_XstringType.class.isInstance(child)) ||
				(CT_UnsignedInt.class.isInstance(child)) ||
				(CT_NumVal.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_NumData type = (CT_NumData) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// Values come out in insertion order. Any point-count child must be added by the
				// caller in the position the output needs.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// A child's failure ends the loop early. It is printed here and not rethrown, leaving
			// this element unclosed in the output.
			System.err.println("CT_NumData");
			System.err.println(ex);
		}
	}
}
