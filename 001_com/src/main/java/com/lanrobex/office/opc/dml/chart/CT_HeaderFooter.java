/*
 * Holds three Boolean attributes and an ordered list of child elements, and writes them as one XML
 * element in the chart namespace. serialize writes alignWithMargins, differentOddEven and
 * differentFirst in that order, then has each child write itself under its own tag name in
 * insertion order. accepts admits only ST_XstringType instances, but addMember does not consult
 * it, so the caller decides what goes in.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HeaderFooter extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, alignWithMargins
	@Nullable
	public Boolean alignWithMargins = ITypeFormatter.BOOLEAN.parse("true");

	// attribute, differentOddEven
	@Nullable
	public Boolean differentOddEven = ITypeFormatter.BOOLEAN.parse("false");

	// attribute, differentFirst
	@Nullable
	public Boolean differentFirst = ITypeFormatter.BOOLEAN.parse("false");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_HeaderFooter() {
		 
	}

	/**
	 * Iterates the live list, so adding a member while this iterator is in use makes the
	 * LinkedList iterator throw ConcurrentModificationException on its next step.
	 */
	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return ST_XstringType.class.isInstance(sub)
				 || ST_XstringType.class.isInstance(sub)
				 || ST_XstringType.class.isInstance(sub)
				 || ST_XstringType.class.isInstance(sub)
				 || ST_XstringType.class.isInstance(sub)
				 || ST_XstringType.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_HeaderFooter footer = (CT_HeaderFooter)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// All three attributes must follow startTag before any nested element, which is why
			// they come ahead of the loop; a null flag throws here, after the start tag is already
			// written.
			serializer.attribute("", "alignWithMargins", footer.alignWithMargins.toString());
			serializer.attribute("", "differentOddEven", footer.differentOddEven.toString());
			serializer.attribute("", "differentFirst", footer.differentFirst.toString());
			Iterator<OfficeElement> i = footer.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Errors are printed with the class name and swallowed, so the method returns normally
			// and its caller is not told.
			System.err.println("CT_HeaderFooter");
			System.err.println(ex);
		}
	}

}
