/*
 * Models a DrawingML element whose children are kept in insertion order and written back out as
 * XML. Callers test a candidate child with acceptsMember, which admits CT_TextCharacterProperties
 * and stringType instances, append it with addMember, and later call serialize. serialize opens
 * the tag in the DrawingML main namespace, lets each child write itself under its own tag name,
 * and closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RegularTextRun extends OfficeElement {
	public CT_RegularTextRun() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Appends without consulting acceptsMember, so the caller is expected to check first.
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_TextCharacterProperties.class.isInstance(member) || stringType.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_RegularTextRun node = (CT_RegularTextRun) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_RegularTextRun");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
