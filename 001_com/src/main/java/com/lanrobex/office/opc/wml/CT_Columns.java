/*
 * Describes a column layout: the column count (num), separator, spacing and equal-width flag, with
 * CT_Column elements as its children. serialize writes only the attributes that are set, then each
 * appended child in insertion order, then the end tag. Any exception is caught and printed to
 * standard error.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Columns extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written through BigInteger.toString, so the count appears in decimal, for example 3 becomes
	 * "3".
	 */
	@Nullable
	public BigInteger num;
	@Nullable
	public String sep;
	@Nullable
	public String space;
	@Nullable
	public String equalWidth;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_Columns() {
		super();
	}
	
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}


	/**
	 * True for CT_Column instances, including subclasses because isInstance is used. False for
	 * every other type, and false for null.
	 */
	public boolean acceptsChild(OfficeElement childCandidate) {
		return CT_Column.class.isInstance(childCandidate)
		;
	}
	
	@Override
	public void serialize(OfficeElement opcPart, XmlSerializer xmlOut, String tagName)
	{
		try
		{
			CT_Columns docpart = (CT_Columns) opcPart;
			xmlOut.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Attributes are written in the order equalWidth, space, num, sep, not in field order.
			// An attribute left null is not written.
			if (docpart.equalWidth != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "equalWidth", docpart.equalWidth.toString());
			if (docpart.space != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", docpart.space.toString());
			if (docpart.num != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num", docpart.num.toString());
			if (docpart.sep != null)
				xmlOut.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep", docpart.sep.toString());
			
			Iterator<OfficeElement> iter = docpart.memberIterator();
			while(iter.hasNext()) {
				OfficeElement o = iter.next();
				// Each column writes itself under the name its getTagName returns, so this class
				// never chooses the child element names.
				o.serialize(o, xmlOut, o.getTagName());
			}
			
			xmlOut.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Columns");
			System.err.println(e);
		}
	}
	
}
