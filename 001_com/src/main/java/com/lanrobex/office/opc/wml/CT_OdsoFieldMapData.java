/*
 * Describes one field-mapping entry of a mail-merge data source. It has no attributes, only typed
 * children. Children are checked by class in acceptsChild and written in insertion order by
 * serialize, which rethrows failures as RuntimeException.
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
public class CT_OdsoFieldMapData extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public CT_OdsoFieldMapData() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check happens here, so acceptsChild only matters where a caller asks it.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Passes CT_MailMergeOdsoFMDFieldType, CT_String, CT_DecimalNumber, CT_Lang and CT_OnOff,
	 * including subclasses. For example, CT_Rel is accepted by CT_Odso but returns false here.
	 */
	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		return CT_MailMergeOdsoFMDFieldType.class.isAssignableFrom(c) || CT_String.class.isAssignableFrom(c) || CT_String.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_Lang.class.isAssignableFrom(c)
				|| CT_OnOff.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_OdsoFieldMapData v = (CT_OdsoFieldMapData) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Each child picks its own element name from getTagName(); elemName applies only
				// to this element.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			System.err.println("CT_OdsoFieldMapData");
			System.err.println(e);
			// Rethrown after printing, so a failure in a nested child propagates up through a
			// CT_Odso parent, which rethrows too.
			throw new RuntimeException(e);
		}
	}
}
