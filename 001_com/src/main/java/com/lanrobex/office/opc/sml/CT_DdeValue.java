/*
 * Holds one DDE value with a type attribute t and writes it as an element whose content comes from
 * stored children. acceptsChild admits ST_XstringType instances from the shared types package. t
 * is written without a null check. Errors are printed and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DdeValue extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String t = ITypeFormatter.STRING.parse("n");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Class.isInstance returns false for null, so a null child is refused.
		return ST_XstringType.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeValue ct_DdeValue = (CT_DdeValue) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			serializer.attribute("", "t", ct_DdeValue.t.toString());

			Iterator<OfficeElement> iter = ct_DdeValue.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Child content follows the t attribute, in insertion order.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			System.err.println("CT_DdeValue");
			System.err.println(e);
		}
	}

}
