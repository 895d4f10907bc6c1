/*
 * Represents a mail-merge data source element that carries no attributes, only an ordered list of
 * child elements. acceptsChild decides by runtime class which children belong. serialize opens the
 * tag, lets each member write itself under its own getTagName(), and closes the tag, rethrowing
 * any failure.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Odso extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public CT_Odso() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores any element without checking acceptsChild. Insertion order becomes output order.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Accepts instances or subclasses of CT_String, CT_Rel, CT_DecimalNumber,
	 * CT_MailMergeSourceType, CT_OnOff and CT_OdsoFieldMapData. For example, a CT_Lang yields
	 * false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		return CT_String.class.isAssignableFrom(c) || CT_String.class.isAssignableFrom(c) || CT_Rel.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_MailMergeSourceType.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c) || CT_OdsoFieldMapData.class.isAssignableFrom(c) || CT_Rel.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_Odso v = (CT_Odso) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			System.err.println("CT_Odso");
			System.err.println(e);
			// Wrapping in RuntimeException lets the failure escape the void signature and stop the
			// caller's write.
			throw new RuntimeException(e);
		}
	}
}
