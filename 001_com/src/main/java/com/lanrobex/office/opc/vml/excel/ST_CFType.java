/*
 * Models an excel-namespace element with one required attribute, unnamed, and an ordered child
 * list. It writes them through an XmlSerializer as start tag, attribute, every child in insertion
 * order, then end tag.
 */
package com.lanrobex.office.opc.vml.excel;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class ST_CFType extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String unnamed;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends without any type check; the child is written later by serialize under its own tag
	 * name.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	/**
	 * Every non-null child gives false, and a null child throws NullPointerException from
	 * getClass. addChild does not consult this method.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = child.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			ST_CFType theObject = (ST_CFType) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:excel";
			out.startTag(namespace, name);
			namespace = "";
			// unnamed must be non-null. Otherwise the catch prints the class name and rethrows
			// the failure unchecked.
			out.attribute(namespace, "unnamed", theObject.unnamed.toString());

			// Children follow the attribute, since XmlSerializer allows attributes only before
			// content.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:excel";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("ST_CFType");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
