/*
 * Holds three optional string attributes and writes them as one element in the SpreadsheetML main
 * namespace, adding each only when it is set, followed by any stored children. Unlike most of its
 * sibling element classes here, serialize rethrows failures wrapped in a RuntimeException, so
 * callers see them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String namespaceUri;
	/**
	 * This field is unrelated to the name parameter of serialize.
	 */
	@Nullable
	public String name;
	@Nullable
	public String url;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Returns false for every element, and throws NullPointerException for null because of
	 * getClass.
	 */
	public boolean canContain(OfficeElement e) {
		Class<?> fmt = e.getClass();
		boolean r = false;
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SmartTagType element = (CT_SmartTagType) e;
			// Inside this method the bare name is the tag-name parameter, and the attribute value
			// is read through element.name.
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// namespaceUri, name and url are optional and are written only when set.
			if (element.namespaceUri != null) {
				xs.attribute("", "namespaceUri", element.namespaceUri.toString());
			}
			if (element.name != null) {
				xs.attribute("", "name", element.name.toString());
			}
			if (element.url != null) {
				xs.attribute("", "url", element.url.toString());
			}

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			System.err.println(CT_SmartTagType.class.getSimpleName());
			System.err.println(ex);
			// The rethrow sends the failure up to the parent's loop. In CT_SmartTagTypes that
			// parent's catch prints it again and stops its remaining children.
			throw new RuntimeException(ex);
		}
	}
}
