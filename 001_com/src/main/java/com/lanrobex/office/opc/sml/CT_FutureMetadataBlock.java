/*
 * An element with no attributes of its own. serialize writes a start tag in the SpreadsheetML main
 * namespace, has every stored member serialize itself, and writes the matching end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FutureMetadataBlock extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		// Only CT_ExtensionList or its subclasses are accepted. A null child returns false because
		// Class.isInstance(null) is false.
		accept = accept || CT_ExtensionList.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FutureMetadataBlock futureMetadataBlock = (CT_FutureMetadataBlock) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			Iterator<OfficeElement> it = futureMetadataBlock.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				// With no members the loop is skipped and an empty element is written.
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_FutureMetadataBlock");
			System.err.println(e);
		}
		return;
	}

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
