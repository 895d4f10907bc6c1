/*
 * Writes a WordprocessingML element with seven attributes: required id, name, author and date,
 * plus optional displacedByCustomXml, colFirst and colLast. The attributes are followed by any
 * children in insertion order. canContain rejects every child type, but addMember stores whatever
 * it receives. A failure anywhere is logged and rethrown, so callers see it.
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
public class CT_MoveBookmark extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public BigInteger id;

	@Nullable
	public String displacedByCustomXml;

	@Nullable
	public BigInteger colFirst;

	@Nullable
	public BigInteger colLast;

	@Nonnull
	public String name;

	@Nonnull
	public Date date;

	@Nonnull
	public String author;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Always false. A null element still throws NullPointerException from getClass.
	 */
	public boolean canContain(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MoveBookmark o = (CT_MoveBookmark) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// The required attributes are always written; displacedByCustomXml, colFirst and
			// colLast are written only when set.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id",o.id.toString());
			// The attribute order in the output follows these calls: id, displacedByCustomXml,
			// colFirst, colLast, name, author, date. For example, an element with colFirst 0 and
			// no colLast gets colFirst="0" and no colLast attribute.
			if (o.displacedByCustomXml != null)
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","displacedByCustomXml",o.displacedByCustomXml.toString());
			if (o.colFirst != null)
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","colFirst",o.colFirst.toString());
			if (o.colLast != null)
				emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","colLast",o.colLast.toString());
			// name and author are not null-checked. A null in either throws in toString after the
			// earlier attributes have been written.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","name",o.name.toString());
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","author",o.author.toString());
			// date comes last and is written as an xsd:dateTime in UTC.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","date",formatDateTime(o.date));

			// Children follow every attribute, because the serializer takes attributes only before
			// content.
			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_MoveBookmark");
			System.err.println(e);
			// The cause is kept inside the RuntimeException, so callers can inspect the original
			// serializer or null-value error.
			throw new RuntimeException(e);
		}
	}
}
