/*
 * Writes a numbering revision element: required id and author, then the optional date and original
 * attributes, then children in insertion order. Every value comes from public fields that the
 * caller sets beforehand. serialize reads them from the element argument and closes the tag after
 * the children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TrackChangeNumbering extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Required; serialize writes it with no null check.
	 */
	@Nonnull
	public BigInteger id;
	@Nonnull
	public String author;
	@Nullable
	public Date date;
	/**
	 * Copied as is into the original attribute when non-null.
	 */
	@Nullable
	public String original;

	/**
	 * Returns the backing list's own iterator, so remove() on it deletes that member from this
	 * element.
	 */
	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Reports false for every member.
	 */
	public boolean acceptsMember(OfficeElement member) {
		Class class_ = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TrackChangeNumbering other = (CT_TrackChangeNumbering) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", other.id.toString());
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", other.author.toString());
			// ISO 8601 date-time in UTC, independent of the default time zone.
			if (other.date != null) {
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(other.date));
			}
			// Comes after date, so the attribute order in the output is id, author, date,
			// original.
			if (other.original != null) {
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original", other.original.toString());
			}
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TrackChangeNumbering");
			System.err.println(e);
		}
	}
	
}
