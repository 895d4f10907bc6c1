/*
 * Writes a revision wrapper element that carries id, author and an optional date, followed by its
 * children in insertion order. acceptsMember admits only CT_TrPrBase instances, though addMember
 * appends anything it is given.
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
public class CT_TrPrChange extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * id and author are written without a null check. If either is null, the NullPointerException
	 * is caught in serialize and the element stays unclosed.
	 */
	@Nonnull
	public BigInteger id;
	@Nonnull
	public String author;
	/**
	 * Optional; when null, the date attribute is left out.
	 */
	@Nullable
	public Date date;

	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// Subclasses of CT_TrPrBase also match, and null yields false.
		return  CT_TrPrBase.class.isInstance(member);
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TrPrChange other = (CT_TrPrChange) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			// All attributes must be written before the first child, since XmlPull takes
			// attributes only before content starts.
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", other.id.toString());
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", other.author.toString());
			if (other.date != null) {
				xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", other.date.toString());
			}
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TrPrChange");
			System.err.println(e);
		}
	}
	
}
