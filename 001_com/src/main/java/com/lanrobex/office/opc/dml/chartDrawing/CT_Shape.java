/*
 * Models a chart-drawing shape element that holds four optional attributes and an ordered list of
 * child elements, and writes itself as XML through an XmlPull serializer. Callers build the tree
 * with addChild, which appends without consulting isChildAllowed, and then call serialize.
 * serialize writes the start tag, then the attributes, then each child through that child's own
 * serialize and tag name in insertion order, and finally the end tag.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shape extends OfficeElement {
	@Nullable public String macro;
	@Nullable public String textlink;
	@Nullable public Boolean fLocksText;
	@Nullable public Boolean fPublished;
	/**
	 * Children are kept in the order they were added, and serialize emits them in that same order.
	 */
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	/**
	 * fLocksText starts true and fPublished false. macro and textlink stay null and are left out
	 * when writing unless set.
	 */
	public CT_Shape() {
		this.fLocksText = ITypeFormatter.BOOLEAN.parse("true");
		this.fPublished = ITypeFormatter.BOOLEAN.parse("false");
		this.members = new LinkedList<OfficeElement>();
	}

	/**
	 * Returns a live iterator over the list. Adding a child while the iterator is in use makes its
	 * next call to next throw ConcurrentModificationException, because LinkedList iterators are
	 * fail-fast.
	 */
	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	/**
	 * Accepts a non-visual part, shape properties, a shape style or a text body. isInstance also
	 * matches subclasses of these and returns false for null.
	 */
	public boolean isChildAllowed(final OfficeElement officeElement) {
		return CT_ShapeNonVisual.class.isInstance(officeElement)
				|| CT_ShapeProperties.class.isInstance(officeElement)
				|| CT_ShapeStyle.class.isInstance(officeElement)
				|| CT_TextBody.class.isInstance(officeElement);
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		// Any exception, such as a root of another type, is printed and swallowed.
		// Whatever was written so far stays, with this start tag left open.
		try {
			final CT_Shape ct_Shape = (CT_Shape) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
			if (ct_Shape.macro != null) {
				serializer.attribute("", "macro", ct_Shape.macro.toString());
			}
			if (ct_Shape.textlink != null) {
				serializer.attribute("", "textlink", ct_Shape.textlink.toString());
			}
			// Unlike macro and textlink, this attribute is written every time. The XmlPull API
			// only accepts attributes between startTag and the first child, so these calls must
			// come before the loop.
			serializer.attribute("", "fLocksText",
					ct_Shape.fLocksText.toString());
			serializer.attribute("", "fPublished",
					ct_Shape.fPublished.toString());
			final Iterator<OfficeElement> iterator = ct_Shape.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_Shape");
			System.err.println(obj);
		}
	}
}
