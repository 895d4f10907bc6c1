/*
 * Collects child elements and writes them, in insertion order, inside one DrawingML element whose
 * tag name the caller chooses. serialize opens the tag, lets each child write itself under its own
 * getTagName, and closes the tag. accepts admits default-shape-definition and extension-list
 * children, while addMember appends whatever it is given without checking.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ObjectStyleDefaults extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_ObjectStyleDefaults() {
		super();
	}

	/**
	 * The iterator runs over the live list, so calling addMember while it is in use makes its next
	 * call throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		// Returns true for any of the listed types; null matches none, since isInstance(null) is
		// false.
		return (CT_DefaultShapeDefinition.class.isInstance(obj)
				|| CT_DefaultShapeDefinition.class.isInstance(obj)
				|| CT_DefaultShapeDefinition.class.isInstance(obj)
				|| CT_OfficeArtExtensionList.class.isInstance(obj));
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_ObjectStyleDefaults self = (CT_ObjectStyleDefaults) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			// Each child is passed itself as element, which matches the cast every serialize
			// performs.
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_ObjectStyleDefaults");
			System.err.println(ex);
		}
	}
}
