/*
 * Represents a style-sheet element with an optional name attribute and an ordered set of children
 * such as base styles, object defaults and colour lists. serialize opens the caller-named tag,
 * writes name, then lets each child write itself under its own tag name before closing. addMember
 * appends without consulting accepts.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_OfficeStyleSheet extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String name = ITypeFormatter.STRING.parse("");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_OfficeStyleSheet() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return (CT_BaseStyles.class.isInstance(obj)
				|| CT_ObjectStyleDefaults.class.isInstance(obj)
				|| CT_ColorSchemeList.class.isInstance(obj)
				|| CT_CustomColorList.class.isInstance(obj)
				|| CT_OfficeArtExtensionList.class.isInstance(obj));
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_OfficeStyleSheet self = (CT_OfficeStyleSheet) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			s.attribute("", "name", self.name.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			// The exception is printed and swallowed, so with a null name nothing after the start
			// tag is written and the caller is not told.
			System.err.println("CT_OfficeStyleSheet");
			System.err.println(ex);
		}
	}
}
