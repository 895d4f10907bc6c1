/*
 * Represents a DrawingML element that carries a name attribute and style-list children for fill,
 * line, effect and background fill. Children are appended by addMember after a check with
 * acceptsMember. serialize writes the start tag, the name attribute, each child in insertion order
 * under its own tag name, and the end tag.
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
public class CT_StyleMatrix extends OfficeElement {
	public CT_StyleMatrix() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	///<summary>Name Field</summary>
	@Nullable
	public String name = ITypeFormatter.STRING.parse("");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_FillStyleList.class.isInstance(member) || CT_LineStyleList.class.isInstance(member) || CT_EffectStyleList.class.isInstance(member) || CT_BackgroundFillStyleList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_StyleMatrix node = (CT_StyleMatrix) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			// Attributes go right after startTag and before any child, because XmlSerializer
			// accepts attributes only while the start tag is still open. The empty-string
			// namespace leaves the attribute unqualified.
			serializer.attribute("", "name", (node).name.toString());
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_StyleMatrix");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
