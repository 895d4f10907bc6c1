/*
 * Records a tracked change to paragraph properties. It has a revision id, an author and an
 * optional date as attributes, and the previous properties as a CT_PPrBase child. serialize writes
 * the attributes first, as XmlPull requires, then the child, and rethrows any failure wrapped in
 * RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPrChange extends OfficeElement {

	/**
	 * Written in decimal via BigInteger.toString(); for example, an id of 7 becomes "7".
	 */
	@Nonnull
	public BigInteger id;
	@Nonnull
	public java.lang.String author;
	/**
	 * Optional. When set, it is written as Date.toString(), the default Java date text, with no
	 * other formatting.
	 */
	@Nullable
	public Date date;
	@Nonnull
	private List<OfficeElement> members;

	public CT_PPrChange() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		// Only CT_PPrBase or its subclasses pass. CT_PPrGeneral extends OfficeElement directly, so
		// it is rejected.
		return CT_PPrBase.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_PPrChange v = (CT_PPrChange) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			// id and author have no null checks. A null in either throws right after startTag and
			// is rethrown below.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", v.id.toString());
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", v.author.toString());
			if (v.date != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", v.date.toString());
			}
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			System.err.println("CT_PPrChange");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
