/*
 * Models an element with a name attribute followed by an ordered list of nested layout elements,
 * written out by serialize. Children are added with addMember and written in insertion order. Each
 * child is written through its own serialize call under its own tag name, so serialization
 * recurses down the whole subtree of nested elements.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * The tag name comes from the caller's tagName, not from this class, so the same object can be
 * written under any tag.
 */
@NotThreadSafe
public class CT_Otherwise extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nullable
	public String name = ITypeFormatter.STRING.parse("");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * isInstance also accepts subclasses of the nine listed types and returns false for null, so a
	 * null child is rejected without throwing.
	 */
	public boolean acceptsChild(OfficeElement o) {
		return CT_Algorithm.class.isInstance(o)
				|| CT_Shape.class.isInstance(o)
				|| CT_PresentationOf.class.isInstance(o)
				|| CT_Constraints.class.isInstance(o)
				|| CT_Rules.class.isInstance(o)
				|| CT_ForEach.class.isInstance(o)
				|| CT_LayoutNode.class.isInstance(o)
				|| CT_Choose.class.isInstance(o)
				|| CT_OfficeArtExtensionList.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		// A ClassCastException when o is not a CT_Otherwise, a null name, or an exception from the
		// serializer is caught below, printed to System.err and not rethrown.
		try {
		
		CT_Otherwise value = (CT_Otherwise)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "name", value.name.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_Otherwise");
		System.err.println(e);
		}
	}
}
