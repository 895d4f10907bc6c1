/*
 * Holds a DDE link's service and topic names and writes them as attributes, followed by any stored
 * children. acceptsChild admits CT_DdeItems instances. Failures are printed to standard error, and
 * serialize then returns normally.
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
public class CT_DdeLink extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Neither ddeService nor ddeTopic has a default. Both must be assigned before serialize, which
	 * calls toString on each without a null check.
	 */
	@Nonnull
	public String ddeService;
	@Nonnull
	public String ddeTopic;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		return CT_DdeItems.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeLink ct_DdeLink = (CT_DdeLink) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// ddeService is written before ddeTopic. A null ddeService therefore stops the write
			// after the start tag but before any attribute is emitted.
			serializer.attribute("", "ddeService",
					ct_DdeLink.ddeService.toString());
			serializer.attribute("", "ddeTopic",
					ct_DdeLink.ddeTopic.toString());

			Iterator<OfficeElement> iter = ct_DdeLink.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Children are written in the order addChild received them, each under its own tag
				// name.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			System.err.println("CT_DdeLink");
			System.err.println(e);
		}
	}

}
