/*
 * Writes one element with id, author and date attributes in the WordprocessingML main namespace
 * and wraps CT_TblPrBase children. serialize writes the three attributes in that order right after
 * the start tag: id as decimal text, author copied and date through formatDateTime. It then emits
 * each child under its own tag name and closes the element, printing and swallowing any failure.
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
public class CT_TblPrChange extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Required, because it is written with BigInteger.toString(), so a null id throws before
	 * author and date are written, and the catch only prints it.
	 */
	@Nonnull
	public BigInteger id;
	/**
	 * Required; copied verbatim as the author attribute, with a null throwing inside the try.
	 */
	@Nonnull
	public String author;
	/**
	 * Written as an xsd:dateTime in UTC, following "yyyy-MM-dd'T'HH:mm:ss'Z'", so the same
	 * instant serializes identically on every machine.
	 */
	@Nullable
	public Date date;
	
	/** Sequence Members */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Element Members */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {	
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// Only CT_TblPrBase instances pass; a null argument gives false.
		return CT_TblPrBase.class.isInstance(member);
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblPrChange member = (CT_TblPrChange)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", member.id.toString());
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", member.author.toString());
		// date is the last attribute, and it must be written before the children loop because
		// XmlSerializer allows attributes only directly after startTag.
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(member.date));
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblPrChange");
			System.err.println(e);
		}
	} 
}
