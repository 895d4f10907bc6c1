/*
 * Models a change-record element with an author, a numeric id, an optional date and child
 * elements, and writes them through XmlPull. acceptsChild allows only CT_ParaRPrOriginal children.
 * serialize logs any failure and then rethrows it wrapped in a RuntimeException.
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
public class CT_ParaRPrChange extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_ParaRPrChange() {
	}

	/**
	 * author and id start null and are written without a null check, so both must be set before
	 * serialize; date may stay null.
	 */
	@Nonnull
	public String author;

	@Nullable
	public Date date;

	/**
	 * Written as decimal text through BigInteger.toString, so an id of BigInteger.valueOf(12)
	 * becomes the value 12.
	 */
	@Nonnull
	public BigInteger id;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null e matches no type and is refused.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// isInstance matches CT_ParaRPrOriginal and its subclasses only.
		if (CT_ParaRPrOriginal.class.isInstance(e)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_ParaRPrChange o = (CT_ParaRPrChange) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Attributes are written in the order id, author, date, not in declaration order.
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", o.id.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", o.author.toString());
			// The date is optional and is written as an ISO 8601 date-time in UTC.
			if (o.date != null) {
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", formatDateTime(o.date));
			}
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				// Each child writes itself under its own tag name, nested inside this element.
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_ParaRPrChange");
			System.err.println(ex);
			// serialize declares no checked exceptions, so the IOException that XmlSerializer
			// calls can throw is wrapped here to reach the caller.
			throw new RuntimeException(ex);
		}
	}
}
