/*
 * Holds one item of a DDE link, with a name and three flags, and writes them as attributes of one
 * element followed by any stored children. All four fields start from values produced by
 * ITypeFormatter and are written without null checks. acceptsChild admits CT_DdeValues instances.
 * Errors are printed and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DdeItem extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String name = ITypeFormatter.STRING.parse("0");
	@Nullable
	public Boolean ole = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean advise = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean preferPic = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		return CT_DdeValues.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeItem ct_DdeItem = (CT_DdeItem) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// All four attributes are always emitted. Assigning null to any of them makes toString
			// throw, and the catch then ends the element early with no end tag.
			serializer.attribute("", "name", ct_DdeItem.name.toString());
			serializer.attribute("", "ole", ct_DdeItem.ole.toString());
			serializer.attribute("", "advise", ct_DdeItem.advise.toString());
			serializer.attribute("", "preferPic",
					ct_DdeItem.preferPic.toString());

			Iterator<OfficeElement> iter = ct_DdeItem.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Each stored child writes itself under its own tag name, in the order addChild
				// received them.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			System.err.println("CT_DdeItem");
			System.err.println(e);
		}
	}

}
